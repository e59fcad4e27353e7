package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Customer : Cloneable {
    @SerializedName("ID")
    @Expose
    var iD: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("clientID")
    @Expose
    var clientID: Any? = null

    @SerializedName("isActive")
    @Expose
    var isActive = false

    @SerializedName("isGuest")
    @Expose
    var isGuest = false

    @SerializedName("gender")
    @Expose
    var gender: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("firstName")
    @Expose
    var firstName: String? = null

    @SerializedName("lastName")
    @Expose
    var lastName: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null

    @SerializedName("otherPhoneNumber")
    @Expose
    var otherPhoneNumber: String? = null

    @SerializedName("preferredContactMethod")
    @Expose
    var preferredContactMethod: String? = null

    @SerializedName("enrolledForEmailMarketing")
    @Expose
    var enrolledForEmailMarketing = false

    @SerializedName("enrolledForSMSMarketing")
    @Expose
    var enrolledForSMSMarketing = false

    @SerializedName("enrolledForPostageMarketing")
    @Expose
    var enrolledForPostageMarketing = false

    @SerializedName("enrolledForThirdPartyMarketing")
    @Expose
    var enrolledForThirdPartyMarketing = false

    @SerializedName("registrationGiftcardSent")
    @Expose
    var registrationGiftcardSent = false

    @SerializedName("FBID")
    @Expose
    var fBID: Any? = null

    @SerializedName("addresses")
    @Expose
    var addresses: MutableList<Address>? = null

    @SerializedName("dateLastPurchased")
    @Expose
    var dateLastPurchased: String? = null

    @SerializedName("dateOfBirth")
    @Expose
    var dateOfBirth: String? = null

    @SerializedName("clientDateAdded")
    @Expose
    var clientDateAdded: String? = null

    @SerializedName("isRegistered")
    @Expose
    var isRegistered: Boolean? = null

    @SerializedName("canSetPrimaryAddress")
    @Expose
    var canSetPrimaryAddress: Boolean? = null

    @SerializedName("canSetPrimaryBillingAddress")
    @Expose
    var canSetPrimaryBillingAddress: Boolean? = null

    @SerializedName("canEditEmailAddress")
    @Expose
    var canEditEmailAddress: Boolean? = null

    @SerializedName("marketingPreferencesURL")
    @Expose
    var marketingPreferencesURL: String? = null

    @SerializedName("marketingCancellationURL")
    @Expose
    var marketingCancellationURL: String? = null

    @SerializedName("loyalty")
    @Expose
    @get:JvmName("getLoyaltyCredentials")
    var loyalty: Loyalty? = null

    @SerializedName("password")
    @Expose
    var password: String? = null

    @SerializedName("klarnaInstoreToken")
    @Expose
    var klarnaInstoreToken: String? = null

    @SerializedName("nikeConnectDetails")
    @Expose
    var nikeConnectDetails: NikeConnectDetails? = null

    constructor()

    constructor(other: Customer) {
        this.iD = other.iD
        this.id = other.id
        this.clientID = other.clientID
        this.isActive = other.isActive
        this.isGuest = other.isGuest
        this.gender = other.gender
        this.title = other.title
        this.firstName = other.firstName
        this.lastName = other.lastName
        this.email = other.email
        this.phone = other.phone
        this.mobile = other.mobile
        this.otherPhoneNumber = other.otherPhoneNumber
        this.preferredContactMethod = other.preferredContactMethod
        this.enrolledForEmailMarketing = other.enrolledForEmailMarketing
        this.enrolledForSMSMarketing = other.enrolledForSMSMarketing
        this.enrolledForPostageMarketing = other.enrolledForPostageMarketing
        this.enrolledForThirdPartyMarketing = other.enrolledForThirdPartyMarketing
        this.registrationGiftcardSent = other.registrationGiftcardSent
        this.fBID = other.fBID
        if (other.addresses != null) {
            this.addresses =
                other.addresses!!.map { it.cloneAddress() }.toMutableList()
        }
        this.dateLastPurchased = other.dateLastPurchased
        this.dateOfBirth = other.dateOfBirth
        this.clientDateAdded = other.clientDateAdded
        this.isRegistered = other.isRegistered
        this.canSetPrimaryAddress = other.canSetPrimaryAddress
        this.canSetPrimaryBillingAddress = other.canSetPrimaryBillingAddress
        this.canEditEmailAddress = other.canEditEmailAddress
        this.marketingPreferencesURL = other.marketingPreferencesURL
        this.marketingCancellationURL = other.marketingCancellationURL
        other.loyalty?.let {
            loyalty = Loyalty(it)
        }
        this.password = other.password
        this.klarnaInstoreToken = other.klarnaInstoreToken
        other.nikeConnectDetails?.let {
            this.nikeConnectDetails = NikeConnectDetails(it.authorizeURL, it.isNikeConnected)
        }
    }

    fun billingAddress(): Address? {
        addresses?.let {
            for (address in it) {
                if (address.isPrimaryBillingAddress) {
                    return address
                }
            }
        }
        return null
    }

    fun deliveryAddress(): Address? {
        addresses?.let {
            for (address in it) {
                if (address.isPrimaryAddress) {
                    return address
                }
            }
        }
        return null
    }

    public override fun clone(): Customer {
        val customer = Customer()
        customer.iD = iD
        customer.id = id
        customer.clientID = clientID
        customer.isActive = isActive
        customer.isGuest = isGuest
        customer.gender = gender
        customer.title = title
        customer.firstName = firstName
        customer.lastName = lastName
        customer.email = email
        customer.phone = phone
        customer.mobile = mobile
        customer.otherPhoneNumber = otherPhoneNumber
        customer.preferredContactMethod = preferredContactMethod
        customer.enrolledForEmailMarketing = enrolledForEmailMarketing
        customer.enrolledForSMSMarketing = enrolledForSMSMarketing
        customer.enrolledForPostageMarketing = enrolledForPostageMarketing
        customer.enrolledForThirdPartyMarketing = enrolledForThirdPartyMarketing
        customer.registrationGiftcardSent = registrationGiftcardSent
        customer.loyalty = loyalty
        customer.fBID = fBID
        if (addresses != null) {
            customer.addresses = addresses!!.map { it.cloneAddress() }.toMutableList()
        }
        customer.dateLastPurchased = dateLastPurchased
        customer.dateOfBirth = dateOfBirth
        customer.clientDateAdded = clientDateAdded
        customer.isRegistered = isRegistered
        customer.canSetPrimaryAddress = canSetPrimaryAddress
        customer.canSetPrimaryBillingAddress = canSetPrimaryBillingAddress
        customer.canEditEmailAddress = canEditEmailAddress
        customer.marketingPreferencesURL = marketingPreferencesURL
        customer.marketingCancellationURL = marketingCancellationURL
        customer.klarnaInstoreToken = klarnaInstoreToken
        customer.nikeConnectDetails = nikeConnectDetails
        return customer
    }
}
