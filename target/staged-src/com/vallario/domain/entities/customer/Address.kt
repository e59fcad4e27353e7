package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Address {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("address1")
    @Expose
    var address1: String? = null

    @SerializedName("address2")
    @Expose
    var address2: String? = null

    @SerializedName("address3")
    @Expose
    var address3: String? = null

    @SerializedName("clientID")
    @Expose
    var clientID: Any? = null

    @SerializedName("country")
    @Expose
    var country: String? = null

    @SerializedName("county")
    @Expose
    var county: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("firstName")
    @Expose
    var firstName: String? = null

    @SerializedName("ID")
    @Expose
    var iD: String? = null

    @SerializedName("isPrimaryAddress")
    @Expose
    var isPrimaryAddress: Boolean = false

    @SerializedName("isPrimaryBillingAddress")
    @Expose
    var isPrimaryBillingAddress: Boolean = false

    @SerializedName("canSetPrimaryAddress")
    @Expose
    private var canSetPrimaryAddress: Boolean = false

    @SerializedName("canSetPrimaryBillingAddress")
    @Expose
    private var canSetPrimaryBillingAddress: Boolean = false

    @SerializedName("lastName")
    @Expose
    var lastName: String? = null

    @SerializedName("locale")
    @Expose
    var locale: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("postcode")
    @Expose
    var postcode: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("town")
    @Expose
    var town: String? = null

    private fun isMatchedWithPrevious(originalValueMethod: String?, currentValue: String?): Boolean {
        return originalValueMethod == currentValue
    }

    fun setCanSetPrimaryAddress(canSetPrimaryAddress: Boolean) {
        this.canSetPrimaryAddress = canSetPrimaryAddress
    }

    fun setCanSetPrimaryBillingAddress(canSetPrimaryBillingAddress: Boolean) {
        this.canSetPrimaryBillingAddress = canSetPrimaryBillingAddress
    }

    /**
     * Clone address
     *
     * @return Address
     */

    fun cloneAddress(): Address {
        val address = Address()
        address.id = id
        address.iD = iD
        address.clientID = clientID
        address.name = name
        address.title = title
        address.firstName = firstName
        address.lastName = lastName
        address.address1 = address1
        address.address2 = address2
        address.address3 = address3
        address.town = town
        address.county = county
        address.postcode = postcode
        address.country = country
        address.locale = locale
        address.email = email
        address.phone = phone
        address.isPrimaryAddress = isPrimaryAddress
        address.isPrimaryBillingAddress = isPrimaryBillingAddress
        address.setCanSetPrimaryAddress(canSetPrimaryAddress)
        address.setCanSetPrimaryBillingAddress(canSetPrimaryBillingAddress)
        return address
    }

    fun compareAddress(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || Address::class.java != other.javaClass) {
            return false
        }
        val address = other as Address
        return !(!this.isMatchedWithPrevious(
                address.firstName,
                firstName
        )
                || !this.isMatchedWithPrevious(address.lastName, lastName) ||
                !this.isMatchedWithPrevious(address.address1, address1) ||
                !this.isMatchedWithPrevious(address.address2, address2) ||
                !this.isMatchedWithPrevious(address.country, country) ||
                !this.isMatchedWithPrevious(address.county, county) ||
                !this.isMatchedWithPrevious(address.locale, locale) ||
                !this.isMatchedWithPrevious(address.postcode, postcode) ||
                !this.isMatchedWithPrevious(address.town, town))
    }

    override fun equals(o: Any?): Boolean {
        var result = false
        if (o is Address) {
            val address = o as Address?
            result = address!!.iD != null && iD != null && address.iD == iD
        }
        return result
    }

    fun hasMatchingFlags(address: Address?): Boolean {
        return address != null && this.isPrimaryAddress == address.isPrimaryAddress &&
                this.isPrimaryBillingAddress == address.isPrimaryBillingAddress
    }

    override fun hashCode(): Int {
        return iD?.hashCode() ?: -1
    }
}
