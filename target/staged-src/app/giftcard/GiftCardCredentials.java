package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardCredentials {
    @SerializedName("cardNumber")
    @Expose
    private String giftCardId;
    @SerializedName("pin")
    @Expose
    private String pin;

    public GiftCardCredentials(String giftCardId, String pin) {
        this.giftCardId = giftCardId;
        this.pin = pin;
    }
}
