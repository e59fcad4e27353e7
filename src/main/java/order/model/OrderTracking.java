package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The tracking status of an order, from the Mesh order tracking API. */
public class OrderTracking {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
