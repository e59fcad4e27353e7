package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardEntry {
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("securityNumber")
    @Expose
    private String securityNumber;
    @SerializedName("currentBalance")
    @Expose
    private Price2 currentBalance;

    public Price2 getCurrentBalance() {
        return currentBalance;
    }
}
