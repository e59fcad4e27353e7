package com.vallario.domain.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Amount {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("currency")
    @Expose
    private String currency;
    private String formattedAmountString;

    private final String setFormattedBalanceString(String availableBalance, String currency) {

        String currencyIconCode = currency;

        if (currencyIconCode != null) {
            switch (currencyIconCode) {
                case "AUD":
                    formattedAmountString = "$" + availableBalance;
                    break;
                case "DKK":
                    formattedAmountString = availableBalance + " kr";
                    break;
                case "MYR":
                    formattedAmountString = "MYR " + availableBalance;
                    break;
                case "SEK":
                    formattedAmountString = availableBalance + " kr";
                    break;
                case "GBP":
                    formattedAmountString = "£" + availableBalance;
                    break;
                case "EUR":
                    formattedAmountString = "€" + availableBalance;
                    break;
                case "NZD":
                    formattedAmountString = "$" + availableBalance;
                    break;
            }
        }

        return formattedAmountString;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getFormattedAmountString(boolean isPositiveValue) {

        formattedAmountString =  setFormattedBalanceString(amount, currency);

        if(isPositiveValue){
            return "-" + formattedAmountString;
        }

        return formattedAmountString;
    }
}
