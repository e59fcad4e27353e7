/*
 * Holds one saved customer address as Gson reads it from JSON: name parts, three address lines,
 * town, county, postcode, country, locale, contact details and flags marking it as the primary or
 * primary billing address. Customer2 scans a list of these for those flags and duplicates each one
 * with copy when cloning. Equality and hashing rest on the uppercase ID field alone, so two
 * separately parsed instances of the same stored address count as one entry in sets and maps.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerAddress {

    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("address3")
    @Expose
    private String address3;
    @SerializedName("canSetPrimaryAddress")
    @Expose
    private boolean canSetPrimaryAddress;
    @SerializedName("canSetPrimaryBillingAddress")
    @Expose
    private boolean canSetPrimaryBillingAddress;
    @SerializedName("clientID")
    @Expose
    private Object clientID;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("county")
    @Expose
    private String county;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * Separate from the lowercase "id" key below; only this field takes part in equals and
     * hashCode, and the lowercase id plays no part there.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isPrimaryAddress")
    @Expose
    private boolean isPrimaryAddress;
    @SerializedName("isPrimaryBillingAddress")
    @Expose
    private boolean isPrimaryBillingAddress;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("postcode")
    @Expose
    private String postcode;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("town")
    @Expose
    private String town;

    public String getId() {
        return id;
    }

    public String getID() {
        return iD;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getTown() {
        return town;
    }

    public String getCounty() {
        return county;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Copies all twenty-one fields through their setters. The result keeps the same ID, so it
     * equals the original and hashes alike while being a separate object whose fields can be
     * changed on their own; clientID, declared as Object, is passed on as the same reference.
     */
    public CustomerAddress copy() {
        CustomerAddress clone = new CustomerAddress();
        clone.setId(this.id);
        clone.setID(this.iD);
        clone.setClientID(this.clientID);
        clone.setName(this.name);
        clone.setTitle(this.title);
        clone.setFirstName(this.firstName);
        clone.setLastName(this.lastName);
        clone.setAddress1(this.address1);
        clone.setAddress2(this.address2);
        clone.setAddress3(this.address3);
        clone.setTown(this.town);
        clone.setCounty(this.county);
        clone.setPostcode(this.postcode);
        clone.setCountry(this.country);
        clone.setLocale(this.locale);
        clone.setEmail(this.email);
        clone.setPhone(this.phone);
        clone.setPrimaryAddress(this.isPrimaryAddress);
        clone.setPrimaryBillingAddress(this.isPrimaryBillingAddress);
        clone.setCanSetPrimaryAddress(this.canSetPrimaryAddress);
        clone.setCanSetPrimaryBillingAddress(this.canSetPrimaryBillingAddress);

        return clone;
    }

    // Two distinct addresses are equal only when both carry the same non-null ID
    @Override
    public boolean equals(Object obj) {
        // Checked first because the ID test below rejects null IDs; without it an address with no
        // ID would not even equal itself, breaking the reflexive rule of equals.
        if (this == obj) {
            return true;
        }
        if (obj instanceof CustomerAddress) {
            CustomerAddress other = (CustomerAddress) obj;

            // Example: addresses with ID "A1" and "A1" are equal whatever their other fields; two
            // with null IDs are not; "A1" against "a1" is false, since String.equals is
            // case-sensitive.
            if (other.getID() != null &&
                    this.iD != null &&
                    other.getID().equals(this.iD)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Matches equals: equal addresses share a non-null ID and so the same String hash. Every
     * address without an ID hashes to -1, so they share one bucket, yet because equals rejects
     * null IDs a HashSet still keeps each such object as its own entry.
     */
    @Override
    public int hashCode() {
        if (this.iD != null) {
            return this.iD.hashCode();
        } else {
            return -1;
        }
    }

    public boolean isPrimaryAddress() {
        return this.isPrimaryAddress;
    }

    public boolean isPrimaryBillingAddress() {
        return this.isPrimaryBillingAddress;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public void setCanSetPrimaryAddress(boolean canSetPrimaryAddress) {
        this.canSetPrimaryAddress = canSetPrimaryAddress;
    }

    public void setCanSetPrimaryBillingAddress(boolean canSetPrimaryBillingAddress) {
        this.canSetPrimaryBillingAddress = canSetPrimaryBillingAddress;
    }

    public void setClientID(Object clientID) {
        this.clientID = clientID;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Changing the ID changes equals and hashCode, so do not call this while the address is in a
     * HashSet or used as a HashMap key, or it stays filed under its old hash.
     */
    public void setID(String iD) {
        this.iD = iD;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrimaryAddress(boolean primaryAddress) {
        isPrimaryAddress = primaryAddress;
    }

    public void setPrimaryBillingAddress(boolean primaryBillingAddress) {
        isPrimaryBillingAddress = primaryBillingAddress;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
