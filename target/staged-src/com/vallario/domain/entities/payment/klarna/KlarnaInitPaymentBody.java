package com.vallario.domain.entities.payment.klarna;

import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.payment.hosted.Terminals;

public final class KlarnaInitPaymentBody {

    public KlarnaInitPaymentBody() {
    }

    @SerializedName("klarnaMethod")
    private String klarnaMethod;

    @SerializedName("terminals")
    private Terminals terminals;

    public final String getKlarnaMethod() {
        return klarnaMethod;
    }

    public final Terminals getTerminals() {
        return terminals;
    }

    public final void setKlarnaMethod(String klarnaMethod) {
        this.klarnaMethod = klarnaMethod;
    }

    public final void setTerminals(Terminals terminals) {
        this.terminals = terminals;
    }
}
