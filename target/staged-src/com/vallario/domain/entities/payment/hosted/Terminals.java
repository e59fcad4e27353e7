package com.vallario.domain.entities.payment.hosted;

import com.google.gson.annotations.SerializedName;

public final class Terminals {

    @SerializedName("successURL")
    private String successURL;

    @SerializedName("failureURL")
    private String failureURL;

    @SerializedName("timeoutURL")
    private String timeoutURL;

    public final String getFailureURL() {
        return this.failureURL;
    }

    public final String getSuccessURL() {
        return this.successURL;
    }

    public final String getTimeoutURL() {
        return this.timeoutURL;
    }

    public final void setFailureURL(String failureURL) {
        this.failureURL = failureURL;
    }

    public final void setSuccessURL(String successURL) {
        this.successURL = successURL;
    }

    public final void setTimeoutURL(String timeoutURL) {
        this.timeoutURL = timeoutURL;
    }
}
