package com.vallario.domain.entities.getthelook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.product.Price;

public final class Prices {

    @Expose
    @SerializedName("price")
    private Price price;

    public final Price getPrice() {
        return this.price;
    }

    public final void setPrice(Price price) {
        this.price = price;
    }
}
