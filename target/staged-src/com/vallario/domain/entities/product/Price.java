package com.vallario.domain.entities.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Price {

    public Price(String amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("currency")
    private String currency;

    public final String getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public Price(Price price) {
        if (price != null) {
            currency = price.currency;
            this.amount = price.amount;
        }
    }
}
