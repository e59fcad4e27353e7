package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

import app.redirect.RedirectUrls;

public class CardTokenRequest {
    @SerializedName("terminals")
    private RedirectUrls terminals;

    @SerializedName("cardTokenID")
    private String cardTokenID;
}
