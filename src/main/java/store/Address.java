package store;

import com.google.gson.annotations.SerializedName;

/**
 * The address of a store offered for click &amp; collect (the "address" object of a store location).
 */
public class Address {

    /**
     * Gson fills the fields by their serialized names, which differ from the Java names (address1
     * is street, town is city).
     */
    @SerializedName("address1")
    private String street;

    @SerializedName("town")
    private String city;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("country")
    private String country;

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCountry() {
        return country;
    }
}
