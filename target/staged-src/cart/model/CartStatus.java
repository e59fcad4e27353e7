package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartStatus {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("cartID")
    private String cartID;

    public String getCartID() {
        return cartID;
    }

    public String getStatus() {
        return status;
    }
}
