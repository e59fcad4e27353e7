package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The confirmation an order shows its customer: the heading of the confirmation page. */
public class OrderConfirmation {

    @SerializedName("headerText")
    @Expose
    private String headerText;

    public OrderConfirmation(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText;
    }
}
