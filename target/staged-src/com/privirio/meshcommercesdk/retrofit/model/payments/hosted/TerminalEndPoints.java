package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class TerminalEndPoints {

    @SerializedName("cardEntryURL")
    private String cardEntryURL;

    @SerializedName("successURL")
    private String successURL;

    @SerializedName("failureURL")
    private String failureURL;

    @SerializedName("timeoutURL")
    private String timeoutURL;

    @SerializedName("hostedPageURL")
    private String hostedPageURL;

    public String getCardEntryUrl() {
        return cardEntryURL;
    }
}
