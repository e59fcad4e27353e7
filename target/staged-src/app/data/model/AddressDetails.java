package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressDetails {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("town")
    @Expose
    private String town;
    @SerializedName("county")
    @Expose
    private String county;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("postCode")
    @Expose
    private String postCode;
    @SerializedName("postcode")
    @Expose
    private String postcode;
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("addressString")
    @Expose
    private String addressString;
    @SerializedName("links")
    @Expose
    private List<Link2> links = null;

    public String getID() {
        return iD;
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

    public List<Link2> getLinks() {
        return links;
    }

    public String getAddressString() {
        return addressString;
    }
}
