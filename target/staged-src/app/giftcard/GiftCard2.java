package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCard2 {
    @SerializedName("storeID")
    @Expose
    private String storeID;
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("securityNumber")
    @Expose
    private String securityNumber;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("cardType")
    @Expose
    private String cardType;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("cardStatus")
    @Expose
    private String cardStatus;
    @SerializedName("currentBalance")
    @Expose
    private Price2 currentBalance;
    @SerializedName("issueValue")
    @Expose
    private Price2 issueValue;


    public Price2 getCurrentBalance() {
        return currentBalance;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
