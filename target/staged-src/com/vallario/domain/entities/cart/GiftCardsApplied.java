package com.vallario.domain.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GiftCardsApplied {

    @SerializedName("amount")
    @Expose
    private Amount amount;
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("remainingBalance")
    @Expose
    private Amount remainingBalance;
    @SerializedName("storeID")
    @Expose
    private String storeID;

    public final Amount getAmount() {
        return amount;
    }

    public final void setAmount(Amount amount) {
        this.amount = amount;
    }

    public final String getCardNumber() {
        return cardNumber;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public final Amount getRemainingBalance() {
        return remainingBalance;
    }

    public final void setRemainingBalance(Amount remainingBalance) {
        this.remainingBalance = remainingBalance;
    }

    public final String getStoreID() {
        return storeID;
    }

    public final void setStoreID(String storeID) {
        this.storeID = storeID;
    }

}
