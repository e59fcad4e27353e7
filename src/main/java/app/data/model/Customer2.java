/*
 * Holds a customer account as Gson reads it from JSON: identity, contact details, marketing
 * opt-ins, permission flags, loyalty data and a list of CustomerAddress entries. Values arrive
 * either through Gson or through the setters, and clone rebuilds a customer through those same
 * setters. The primary and primary-billing lookups scan the address list for flags stored on each
 * address, so their answers follow whatever list is currently set. One flag, fromCheckout, is
 * transient and lives only in memory.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import wallet.LoyaltyInfo;

public class Customer2 {
    /**
     * JSON keys are case-sensitive, so "ID" here and "id" below fill separate fields, each with
     * its own getter and setter pair (getID/setID, getId/setId); clone copies both.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("addresses")
    @Expose
    private List<CustomerAddress> addresses = null;
    @SerializedName("canEditEmailAddress")
    @Expose
    private Boolean canEditEmailAddress;
    @SerializedName("canSetPrimaryAddress")
    @Expose
    private Boolean canSetPrimaryAddress;
    @SerializedName("canSetPrimaryBillingAddress")
    @Expose
    private Boolean canSetPrimaryBillingAddress;
    @SerializedName("clientDateAdded")
    @Expose
    private String clientDateAdded;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String, a
     * Double for a number or a map for an object; clone passes the same reference on.
     */
    @SerializedName("clientID")
    @Expose
    private Object clientID;
    @SerializedName("dateLastPurchased")
    @Expose
    private String dateLastPurchased;
    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * A primitive boolean, so a response without this key leaves it false rather than null; the
     * same holds for the other enrolledFor flags, isActive, isGuest and registrationGiftcardSent.
     */
    @SerializedName("enrolledForEmailMarketing")
    @Expose
    private boolean enrolledForEmailMarketing;
    /**
     * Transient, so Gson neither writes nor reads it; clone does not copy it either, so a cloned
     * customer starts with false.
     */
    private transient boolean fromCheckout;
    @SerializedName("enrolledForSMSMarketing")
    @Expose
    private boolean enrolledForSMSMarketing;
    @SerializedName("enrolledForPostageMarketing")
    @Expose
    private boolean enrolledForPostageMarketing;
    @SerializedName("enrolledForThirdPartyMarketing")
    @Expose
    private boolean enrolledForThirdPartyMarketing;
    @SerializedName("FBID")
    @Expose
    private Object fBID;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("isActive")
    @Expose
    private boolean isActive;
    @SerializedName("isGuest")
    @Expose
    private boolean isGuest;
    /**
     * A boxed Boolean, unlike isActive and isGuest, so it stays null when the key is missing, and
     * clone carries that null over.
     */
    @SerializedName("isRegistered")
    @Expose
    private Boolean isRegistered;
    @SerializedName("klarnaInstoreToken")
    @Expose
    private String klarnaInstoreToken;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("loyalty")
    @Expose
    private LoyaltyInfo loyalty;
    @SerializedName("marketingCancellationURL")
    @Expose
    private String marketingCancellationURL;
    @SerializedName("marketingPreferencesURL")
    @Expose
    private String marketingPreferencesURL;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("otherPhoneNumber")
    @Expose
    private String otherPhoneNumber;
    /**
     * Not copied by clone, so a cloned customer has a null password until setPassword is called.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("preferredContactMethod")
    @Expose
    private String preferredContactMethod;
    @SerializedName("registrationGiftcardSent")
    @Expose
    private boolean registrationGiftcardSent;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("nikeConnectDetails")
    @Expose
    private NikeConnectDetails nikeConnectDetails;


    public void setClientID(Object clientID) {
        this.clientID = clientID;
    }

    public void setDateLastPurchased(String dateLastPurchased) {
        this.dateLastPurchased = dateLastPurchased;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException; setEnrolledForPostageMarketing, setEnrolledForSMSMarketing,
     * setEnrolledForThirdPartyMarketing, setActive, setGuest and setRegistrationGiftcardSent
     * behave the same way.
     */
    public void setEnrolledForEmailMarketing(Boolean enrolledForEmailMarketing) {
        this.enrolledForEmailMarketing = enrolledForEmailMarketing;
    }

    public void setEnrolledForPostageMarketing(Boolean enrolledForPostageMarketing) {
        this.enrolledForPostageMarketing = enrolledForPostageMarketing;
    }

    public void setEnrolledForSMSMarketing(Boolean enrolledForSMSMarketing) {
        this.enrolledForSMSMarketing = enrolledForSMSMarketing;
    }

    public void setEnrolledForThirdPartyMarketing(Boolean enrolledForThirdPartyMarketing) {
        this.enrolledForThirdPartyMarketing = enrolledForThirdPartyMarketing;
    }

    public void setFBID(Object fBID) {
        this.fBID = fBID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setActive(Boolean active) {
        this.isActive = active;
    }

    public void setGuest(Boolean guest) {
        this.isGuest = guest;
    }
    /**
     * Stores a Boolean into a Boolean, so unlike setActive and setGuest a null argument is kept
     * instead of throwing.
     */
    public void setRegistered(Boolean registered) {
        isRegistered = registered;
    }

    public void setKlarnaInstoreToken(String klarnaInstoreToken) {
        this.klarnaInstoreToken = klarnaInstoreToken;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoyalty(LoyaltyInfo loyalty) {
        this.loyalty = loyalty;
    }

    public void setMarketingCancellationURL(String marketingCancellationURL) {
        this.marketingCancellationURL = marketingCancellationURL;
    }

    public void setMarketingPreferencesURL(String marketingPreferencesURL) {
        this.marketingPreferencesURL = marketingPreferencesURL;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNikeConnectDetails(NikeConnectDetails nikeConnectDetails) {
        this.nikeConnectDetails = nikeConnectDetails;
    }

    public void setOtherPhoneNumber(String otherPhoneNumber) {
        this.otherPhoneNumber = otherPhoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the first address in list order whose isPrimaryBillingAddress flag is set, so if two
     * entries are flagged the later one is never returned. Null comes back when the list is null,
     * empty, or has no flagged entry, and callers must handle that null.
     */
    public CustomerAddress getPrimaryBillingAddress() {
        if (this.addresses != null) {
            for (CustomerAddress address : this.addresses) {
                if (address.isPrimaryBillingAddress()) {
                    return address;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public void setPreferredContactMethod(String preferredContactMethod) {
        this.preferredContactMethod = preferredContactMethod;
    }

    /**
     * Builds the copy field by field through the setters. Strings are immutable, so sharing them
     * is enough, but loyalty, clientID, FBID and the last nested details object are passed on as
     * the same references, so a change made to one of them through either customer shows in both.
     * Only the address list gets fresh objects.
     */
    @Override
    public Customer2 clone() {
        Customer2 clone = new Customer2();
        clone.setID(this.iD);
        clone.setId(this.id);
        clone.setClientID(this.clientID);
        // this.isActive is primitive, so it is autoboxed and setActive can never receive null
        // here; the same goes for the other primitive flags passed below.
        clone.setActive(this.isActive);
        clone.setGuest(this.isGuest);
        clone.setGender(this.gender);
        clone.setTitle(this.title);
        clone.setFirstName(this.firstName);
        clone.setLastName(this.lastName);
        clone.setEmail(this.email);
        clone.setPhone(this.phone);
        clone.setMobile(this.mobile);
        clone.setOtherPhoneNumber(this.otherPhoneNumber);
        clone.setPreferredContactMethod(this.preferredContactMethod);
        clone.setEnrolledForEmailMarketing(this.enrolledForEmailMarketing);
        clone.setEnrolledForSMSMarketing(this.enrolledForSMSMarketing);
        clone.setEnrolledForPostageMarketing(this.enrolledForPostageMarketing);
        clone.setEnrolledForThirdPartyMarketing(this.enrolledForThirdPartyMarketing);
        clone.setRegistrationGiftcardSent(this.registrationGiftcardSent);
        clone.setLoyalty(this.loyalty);
        clone.setFBID(this.fBID);

        // A null list stays null on the copy rather than becoming empty. Otherwise each address
        // goes through CustomerAddress.copy, so editing a cloned address leaves the original
        // customer's address untouched, and because the copies keep their ID they still compare
        // equal to the originals.
        if (this.addresses != null) {
            List<CustomerAddress> addresses = new ArrayList<>();
            for (CustomerAddress address : this.addresses) {
                addresses.add(address.copy());
            }
            clone.setAddresses(addresses);
        }

        clone.setDateLastPurchased(this.dateLastPurchased);
        clone.setDateOfBirth(this.dateOfBirth);
        clone.setClientDateAdded(this.clientDateAdded);
        clone.setRegistered(this.isRegistered);
        clone.setCanSetPrimaryAddress(this.canSetPrimaryAddress);
        clone.setCanSetPrimaryBillingAddress(this.canSetPrimaryBillingAddress);
        clone.setCanEditEmailAddress(this.canEditEmailAddress);
        clone.setMarketingPreferencesURL(this.marketingPreferencesURL);
        clone.setMarketingCancellationURL(this.marketingCancellationURL);
        clone.setKlarnaInstoreToken(this.klarnaInstoreToken);
        clone.setNikeConnectDetails(this.nikeConnectDetails);
        return clone;
    }

    public void setRegistrationGiftcardSent(Boolean registrationGiftcardSent) {
        this.registrationGiftcardSent = registrationGiftcardSent;
    }

    /**
     * The same first-match scan as getPrimaryBillingAddress, but on isPrimaryAddress; one entry
     * with both flags set is returned by both lookups.
     */
    public CustomerAddress getPrimaryAddress() {
        if (this.addresses != null) {
            for (CustomerAddress address : this.addresses) {
                if (address.isPrimaryAddress()) {
                    return address;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this customer and what the two primary lookups find.
     */
    public List<CustomerAddress> getAddresses() {
        return addresses;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getID() {
        return iD;
    }

    public String getId() {
        return id;
    }

    /**
     * Autoboxes the primitive field, so the result is never null despite the Boolean return type;
     * getGuest below works the same way.
     */
    public Boolean getActive() {
        return isActive;
    }

    public Boolean getGuest() {
        return isGuest;
    }

    public String getKlarnaInstoreToken() {
        return klarnaInstoreToken;
    }

    public String getLastName() {
        return lastName;
    }

    public LoyaltyInfo getLoyalty() {
        return loyalty;
    }

    public String getMarketingCancellationURL() {
        return marketingCancellationURL;
    }

    public String getMarketingPreferencesURL() {
        return marketingPreferencesURL;
    }

    public String getMobile() {
        return mobile;
    }

    public NikeConnectDetails getNikeConnectDetails() {
        return nikeConnectDetails;
    }
    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through this
     * customer.
     */
    public void setAddresses(List<CustomerAddress> addresses) {
        this.addresses = addresses;
    }

    public void setCanEditEmailAddress(Boolean canEditEmailAddress) {
        this.canEditEmailAddress = canEditEmailAddress;
    }

    public void setCanSetPrimaryAddress(Boolean canSetPrimaryAddress) {
        this.canSetPrimaryAddress = canSetPrimaryAddress;
    }

    public void setCanSetPrimaryBillingAddress(Boolean canSetPrimaryBillingAddress) {
        this.canSetPrimaryBillingAddress = canSetPrimaryBillingAddress;
    }

    public void setClientDateAdded(String clientDateAdded) {
        this.clientDateAdded = clientDateAdded;
    }


    /** Set on a customer created by the checkout (a guest's details), which is then attached to the cart. */
    public void setFromCheckout(boolean fromCheckout) {
        this.fromCheckout = fromCheckout;
    }

    /** Whether the customer gets the marketing emails. */
    public boolean getSubscriptionStatus() {
        // Reads the same primitive field that setEnrolledForEmailMarketing writes, so it is false
        // until Gson or that setter sets it.
        return enrolledForEmailMarketing;
    }
}
