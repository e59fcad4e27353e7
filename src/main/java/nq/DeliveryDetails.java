package nq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import model.TimeWindow;
import ordertracking.ShippingDetails;

/** The carrier's delivery of a tracked order: the carrier, its estimated arrival and the rider's route. */
public class DeliveryDetails {
    /**
     * Read-only: parsing fills the fields and there are no setters.
     */
    @SerializedName("carrier")
    @Expose
    private String carrier;
    @SerializedName("trackingNumber")
    @Expose
    private String trackingNumber;
    /**
     * The estimate is a window with a start and an end, not a single time.
     */
    @SerializedName("estimate")
    @Expose
    private TimeWindow estimate;
    @SerializedName("route")
    @Expose
    private ShippingDetails route;

    public String getCarrier() {
        return carrier;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public TimeWindow getEstimate() {
        return estimate;
    }

    /** Where the delivery goes and where the rider is now; null when the carrier shares no location. */
    public ShippingDetails getRoute() {
        return route;
    }
}
