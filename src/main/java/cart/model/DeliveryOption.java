/*
 * Describes one delivery choice for a cart as Gson reads it: method id, description, display name,
 * price, store id, and flags for availability, cross-locale and store delivery. Cart2 holds the
 * selected option and reads its method id through getDeliveryMethodID to answer
 * getSelectedDeliveryId. Every field is read-only after parsing.
 */
package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.MoneyAmount;

public class DeliveryOption {


    @SerializedName("deliveryMethodID")
    @Expose
    private String deliveryMethodID;
    @SerializedName("deliveryMethodDescription")
    @Expose
    private String deliveryMethodDescription;
    @SerializedName("deliveryMethodDisplayName")
    @Expose
    private String deliveryMethodDisplayName;
    @SerializedName("allowsCrossLocaleDelivery")
    @Expose
    private boolean allowsCrossLocaleDelivery;
    @SerializedName("storeID")
    @Expose
    private String storeID;
    @SerializedName("isExclusivelyCrossLocale")
    @Expose
    private boolean isExclusivelyCrossLocale;
    /**
     * Held as MoneyAmount, not the Price type that the cart totals use.
     */
    @SerializedName("price")
    @Expose
    private MoneyAmount price;
    /**
     * Boxed, so isAvailable returns null rather than false when the key is missing; unboxing that
     * result directly in a condition would throw.
     */
    @SerializedName("available")
    @Expose
    private Boolean available;
    /**
     * The Java name drops the "is" prefix of the JSON key; the annotation keeps the two bound
     * together.
     */
    @SerializedName("isStoreDelivery")
    @Expose
    private boolean storeDelivery;

    public String getDeliveryMethodDescription() {
        return deliveryMethodDescription;
    }

    public String getDeliveryMethodDisplayName() {
        return deliveryMethodDisplayName;
    }

    public String getDeliveryMethodID() {
        return deliveryMethodID;
    }

    public String getStoreID() {
        return storeID;
    }

    public MoneyAmount getPrice() {
        return price;
    }

    public Boolean isAvailable() {
        return available;
    }

    /** Click and collect: the order is delivered to a store that the shopper picks. */
    public boolean isStoreDelivery() {
        return storeDelivery;
    }
}
