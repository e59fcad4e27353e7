package ordertracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The route of a delivery on the order tracker map: the delivery address and the rider's last position. */
public class ShippingDetails {
    @SerializedName("homeLocation")
    @Expose
    private Location homeLocation;
    /**
     * Either location is null when the answer leaves it out.
     */
    @SerializedName("riderLocation")
    @Expose
    private Location riderLocation;

    public Location getHomeLocation() {
        return homeLocation;
    }

    public Location getRiderLocation() {
        return riderLocation;
    }

    /** A point on the map. */
    public static class Location {
        /**
         * Boxed Doubles: a missing coordinate stays null, and unboxing it without a check throws.
         */
        @SerializedName("latitude")
        @Expose
        private Double latitude;
        @SerializedName("longitude")
        @Expose
        private Double longitude;

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }
}
