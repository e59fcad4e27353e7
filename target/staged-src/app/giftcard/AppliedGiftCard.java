package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppliedGiftCard {
    @SerializedName("amount")
    @Expose
    private Price2 amount;
    @SerializedName("storeID")
    @Expose
    private String storeID;
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("remainingBalance")
    @Expose
    private Price2 remainingBalance;

    public Price2 getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
