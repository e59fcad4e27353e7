package com.vallario.domain.entities.payment.paypal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PaypalPayLoad {

    public PaypalPayLoad() {
    }

    @Expose
    @SerializedName("cancelURL")
    private String cancelURL;

    @Expose
    @SerializedName("confirmURL")
    private String confirmURL;

    public final String getCancelURL() {
        return cancelURL;
    }

    public final String getConfirmURL() {
        return confirmURL;
    }

    public final void setCancelURL(String cancelURL) {
        this.cancelURL = cancelURL;
    }

    public final void setConfirmURL(String confirmURL) {
        this.confirmURL = confirmURL;
    }

}
