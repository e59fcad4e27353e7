/*
 * Request part that says where and when an order is delivered: date, time slot, delivery method id
 * and store id. Its setters fill it, and it travels nested in CheckoutUpdate.
 */
package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.vallario.domain.entities.cart.request.TimeSlot;

public class DeliverySlot2 {

    @Expose
    @SerializedName("timeSlot")
    private TimeSlot timeSlot;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("deliveryMethodID")
    private String deliveryMethodID;

    @Expose
    @SerializedName("storeID")
    private String storeID;

    /**
     * The date is sent as a plain string, so its format is whatever the caller supplies; nothing
     * here parses or checks it.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliveryMethodID(String deliveryMethodID) {
        this.deliveryMethodID = deliveryMethodID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setTimeSlot(TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }
}
