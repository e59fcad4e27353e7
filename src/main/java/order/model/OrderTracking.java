package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.TimeWindow;
import nq.DeliveryDetails;

/** The tracking status of an order, from the Mesh order tracking API (expand=trackingStatusV2). */
public class OrderTracking {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("statuses")
    @Expose
    private List<OrderStatusEntry> statuses;
    @SerializedName("eta")
    @Expose
    private String eta;
    /**
     * Declared as the subclass so the parsed window can format its day and hours; getTimeWindow
     * widens it.
     */
    @SerializedName("timeWindow")
    @Expose
    private OrderTrackingDetail timeWindow;
    /**
     * This is nq.DeliveryDetails, not the delivery.DeliveryDetails the order context extends.
     */
    @SerializedName("deliveryInfo")
    @Expose
    private DeliveryDetails deliveryInfo;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("attemptedDelivery")
    @Expose
    private Boolean attemptedDelivery;

    /** The current state's code, as the order screens read it (ON_THE_WAY, NEARBY, DELIVERED, …). */
    public String getStatus() {
        return status;
    }

    /** The code of the current state (PLACED, ACCEPTED, ON_THE_WAY, NEARBY, DELIVERED, CARRIER_CANCELLED, …). */
    public String getStatusCode() {
        return statusCode;
    }

    /** The states of the order's timeline, in order; the reached ones are active. */
    public List<OrderStatusEntry> getStatuses() {
        return statuses;
    }

    /** The status views name the timeline its "states". */
    public List<OrderStatusEntry> getStates() {
        // The same list as getStatuses, not a copy.
        return statuses;
    }

    public String getEta() {
        return eta;
    }

    /** The delivery slot the order is expected in. */
    public TimeWindow getTimeWindow() {
        return timeWindow;
    }

    /** The carrier's delivery: who delivers, the estimate and the rider's route (expedited orders). */
    public DeliveryDetails getDeliveryInfo() {
        return deliveryInfo;
    }

    /** The delivery slot as a day and hours (the same window as {@link #getTimeWindow()}). */
    public OrderTrackingDetail getDetail() {
        // The same object as getTimeWindow, typed to reach the formatted day and hours.
        return timeWindow;
    }

    /** The email the order was placed with. */
    public String getEmail() {
        return email;
    }

    /** Whether the tracking answered with the order's state. */
    public boolean isSuccessful() {
        // Either code is enough: an answer with only status or only statusCode counts as
        // successful.
        return statusCode != null || status != null;
    }

    /** Whether the carrier reported an attempted delivery (ATD) on this order. */
    public boolean isAttemptedDelivery() {
        // The Boolean may be absent; absent reads as false.
        return attemptedDelivery != null && attemptedDelivery;
    }
}
