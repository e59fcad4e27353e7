package com.vallario.domain.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OptionValues {

    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Size")
    @Expose
    private String size;

    public OptionValues(OptionValues other) {
        if (other != null) {
            size = other.size;
            amount = other.amount;
        }
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getSize() {
        return size;
    }

    public final void setSize(String size) {
        this.size = size;
    }

}
