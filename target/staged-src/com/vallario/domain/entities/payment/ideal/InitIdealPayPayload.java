package com.vallario.domain.entities.payment.ideal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InitIdealPayPayload {

    @Expose
    @SerializedName("issuer")
    private String issuer;

    @Expose
    @SerializedName("returnURL")
    private String returnURL;

    @Expose
    @SerializedName("type")
    private String type;

    public final String getIssuer() {
        return this.issuer;
    }

    public final String getReturnURL() {
        return this.returnURL;
    }

    public final String getType() {
        return this.type;
    }

    public final void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public final void setReturnURL(String returnURL) {
        this.returnURL = returnURL;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
