package com.vallario.domain.entities.payment.klarna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.payment.hosted.Terminals;

public final class KlarnaCompletePaymentBody {

    public KlarnaCompletePaymentBody() {
    }

    @Expose
    @SerializedName("authToken")
    private String authToken;

    @Expose
    @SerializedName("confirmationURL")
    private String confirmationURL;

    @Expose
    @SerializedName("klarnaMethod")
    private String klarnaMethod;

    @Expose
    @SerializedName("terminals")
    private Terminals terminals;

    public final String getAuthToken() {
        return authToken;
    }

    public final String getConfirmationURL() {
        return confirmationURL;
    }

    public final String getKlarnaMethod() {
        return klarnaMethod;
    }

    public final Terminals getTerminals() {
        return terminals;
    }

    public final void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public final void setConfirmationURL(String confirmationURL) {
        this.confirmationURL = confirmationURL;
    }

    public final void setKlarnaMethod(String klarnaMethod) {
        this.klarnaMethod = klarnaMethod;
    }

    public final void setTerminals(Terminals terminals) {
        this.terminals = terminals;
    }
}
