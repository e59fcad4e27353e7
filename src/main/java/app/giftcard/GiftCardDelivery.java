/*
 * Mutable Gson payload describing how a gift card product in a cart is delivered: sender,
 * recipient, schedule, personal message and the email or mobile contact. It has setters and no
 * getters, so its contents are only read back by serializing it. Several Java names differ from
 * the JSON keys: recipient is sent as sendTo, sender as sendFrom, deliveryDate as
 * scheduledDelivery and message as personalMessage.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardDelivery {

    @SerializedName("cartID")
    @Expose
    private String cartId;
    @SerializedName("cartProductID")
    @Expose
    private String cartProductID;
    @SerializedName("deliveryType")
    @Expose
    private String deliveryType;
    @SerializedName("sendTo")
    @Expose
    private String recipient;
    @SerializedName("sendFrom")
    @Expose
    private String sender;
    /**
     * Kept as a plain string; no date format is checked here.
     */
    @SerializedName("scheduledDelivery")
    @Expose
    private String deliveryDate;
    @SerializedName("personalMessage")
    @Expose
    private String message;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * The setter is spelled with Id while the field and JSON key use ID.
     */
    public void setCartProductId(String cartProductID) {
        this.cartProductID = cartProductID;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
