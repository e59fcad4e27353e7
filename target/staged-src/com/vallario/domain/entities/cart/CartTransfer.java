package com.vallario.domain.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CartTransfer {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("cartID")
    @Expose
    private String cartID;

    public CartTransfer(CartTransfer other) {
        if (other != null) {
            status = other.status;
            cartID = other.cartID;
        }
    }

    public final String getCartID() {
        return cartID;
    }

    public final void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

}
