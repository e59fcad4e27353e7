package store;

import com.google.gson.annotations.SerializedName;

/**
 * A store the cart can be collected from, as the cart's delivery store locations list it, nearest first.
 */
public class StoreInfo {

    /**
     * Every field comes from Gson; a key absent from the response leaves its field null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private Address address;

    /**
     * distance arrives as text, with its unit in a separate distanceUnits key; neither is parsed
     * here.
     */
    @SerializedName("distance")
    private String distance;

    @SerializedName("distanceUnits")
    private String distanceUnit;

    @SerializedName("fasciaCode")
    private String fasciaCode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Address getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getFasciaCode() {
        return fasciaCode;
    }
}
