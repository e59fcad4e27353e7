package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutUpdate {

    @Expose
    @SerializedName("customer")
    private IdReference customer;

    @Expose
    @SerializedName("billingAddress")
    private IdReference billingAddress;

    @Expose
    @SerializedName("deliveryAddress")
    private IdReference deliveryAddress;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("delivery")
    private DeliverySlot2 delivery;

    public void setBillingAddress(IdReference billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCustomer(IdReference customer) {
        this.customer = customer;
    }

    public void setDelivery(DeliverySlot2 delivery) {
        this.delivery = delivery;
    }

    public void setDeliveryAddress(IdReference deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setId(String id) {
        this.id = id;
    }
}
