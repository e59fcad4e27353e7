package com.vallario.domain.entities.payment.afterpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AfterPayInitPayload {
    @SerializedName("cancelURL")
    @Expose
    private String cancelURL;
    @SerializedName("confirmationURL")
    @Expose
    private String confirmationURL;

    public String getCancelURL() {
        return cancelURL;
    }

    public String getConfirmationURL() {
        return confirmationURL;
    }

    public void setCancelURL(String cancelURL) {
        this.cancelURL = cancelURL;
    }

    public void setConfirmationURL(String confirmationURL) {
        this.confirmationURL = confirmationURL;
    }


}
