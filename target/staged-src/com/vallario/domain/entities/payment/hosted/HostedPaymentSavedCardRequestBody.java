package com.vallario.domain.entities.payment.hosted;

import com.google.gson.annotations.SerializedName;

public final class HostedPaymentSavedCardRequestBody {

    @SerializedName("terminals")
    private Terminals terminals;

    @SerializedName("cardTokenID")
    private String cardTokenID;

    public final String getCardTokenID() {
        return this.cardTokenID;
    }

    public final Terminals getTerminals() {
        return this.terminals;
    }

    public final void setCardTokenID(String cardTokenID) {
        this.cardTokenID = cardTokenID;
    }

    public final void setTerminals(Terminals terminals) {
        this.terminals = terminals;
    }
}
