package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price2 {
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("amount")
    @Expose
    private String amount;
    private String formattedAmountString;

    private String formatAmount(String amount, String currency) {
        switch (currency) {
            case "EUR":
                formattedAmountString = "\u20ac" + amount;
                break;
            case "DKK":
            case "SEK":
                formattedAmountString = amount + " kr";
                break;
            case "GBP":
                formattedAmountString = "\u00a3" + amount;
                break;
            case "AUD":
            case "NZD":
                formattedAmountString = "$" + amount;
                break;
            case "MYR":
                formattedAmountString = "MYR " + amount;
                break;
        }
        return formattedAmountString;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFormattedAmount(boolean isCredit) {
        formattedAmountString = formatAmount(getAmount(), getCurrency());

        if(isCredit)
            return "-" + formattedAmountString;
        else
            return formattedAmountString;
    }
}
