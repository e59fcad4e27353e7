package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.data.model.Customer2;

import java.util.List;

public class CartContentsUpdate {

    @Expose
    @SerializedName("channel")
    private String channel;

    @Expose
    @SerializedName("contents")
    private List<CartProduct> contents;

    @Expose
    @SerializedName("customer")
    private Customer2 customer;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContents(List<CartProduct> contents) {
        this.contents = contents;
    }

    public void setCustomer(Customer2 customer) {
        this.customer = customer;
    }
}
