package com.vallario.domain.entities.payment.ideal;

import com.google.gson.annotations.SerializedName;

public final class Amount {

    @SerializedName("amount")
    private String amount;
    @SerializedName("currency")
    private String currency;

    public final String getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }
}
