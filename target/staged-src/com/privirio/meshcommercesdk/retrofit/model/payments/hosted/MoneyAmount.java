package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class MoneyAmount {

    @SerializedName("currency")
    private String currency;

    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
