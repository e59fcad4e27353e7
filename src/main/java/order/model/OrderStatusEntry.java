/*
 * Gson model of one entry in an order's status history: an active flag, dates, a description, and
 * reason and status codes.
 */
package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderStatusEntry {

    /**
     * Boxed, so getActive returns null when the key is missing, and unboxing that null throws a
     * NullPointerException.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("dateAdded")
    @Expose
    private String dateAdded;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    public Boolean getActive() {
        return active;
    }


    public String getDateAdded() {
        return dateAdded;
    }


    public String getDescription() {
        return description;
    }

    public String getStatusCode() {
        return statusCode;
    }

}
