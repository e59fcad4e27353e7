package com.vallario.domain.entities.payment.hosted;

import com.google.gson.annotations.SerializedName;

public final class TerminalEndPoints {

    @SerializedName("successURL")
    private String successURL;

    @SerializedName("failureURL")
    private String failureURL;

    @SerializedName("hostedPageURL")
    private String hostedPageURL;

    @SerializedName("cardEntryURL")
    private String cardEntryURL;

    @SerializedName("timeoutURL")
    private String timeoutURL;

    public final String getCardEntryURL() {
        return this.cardEntryURL;
    }

    public final String getFailureURL() {
        return this.failureURL;
    }

    public final String getHostedPageURL() {
        return this.hostedPageURL;
    }

    public final String getSuccessURL() {
        return this.successURL;
    }

    public final String getTimeoutURL() {
        return this.timeoutURL;
    }
}
