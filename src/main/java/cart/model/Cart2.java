/*
 * Holds the server's view of a shopping cart as Gson reads it from JSON: line items, money totals,
 * the chosen delivery, addresses, the customer and checkout flags. Each field is bound to a JSON
 * key by @SerializedName, so renaming a Java field keeps the wire format, but changing an
 * annotation value changes which key is read. Callers read state through getters. The only write
 * is setID, and getSelectedDeliveryId reaches one level into the delivery option. The class also
 * fills the basketmodel.Basket role, so code typed against that interface can take it.
 */
package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.data.model.CustomerAddress;
import app.data.model.Customer2;
import app.giftcard.AppliedGiftCard;
import com.vallario.domain.entities.product.Price;
import java.util.List;

public class Cart2 implements basketmodel.Basket {



    /**
     * Gson leaves this null when the key is absent, so code that iterates the line items must
     * check for null first.
     */
    @SerializedName("contents")
    @Expose
    private List<CartProduct> contents;
    @SerializedName("deliveryNote")
    @Expose
    private String deliveryNote;
    @SerializedName("balanceToPay")
    @Expose
    private Price balanceToPay;
    @SerializedName("paid")
    @Expose
    private boolean paid;
    @SerializedName("subtotalBeforeDiscounts")
    @Expose
    private Price subtotalBeforeDiscounts;
    @SerializedName("productSubtotalBeforeDeductions")
    @Expose
    private Price productSubtotalBeforeDeductions;
    @SerializedName("delivery")
    @Expose
    private DeliveryOption delivery;
    @SerializedName("total")
    @Expose
    private Price total;
    @SerializedName("amountPaid")
    @Expose
    private Price amountPaid;
    @SerializedName("giftcardsApplied")
    @Expose
    private List<AppliedGiftCard> giftcardsApplied;
    @SerializedName("discountCodes")
    @Expose
    private List<String> discountCodes;
    @SerializedName("customisationTotal")
    @Expose
    private Price customisationTotal;
    @SerializedName("preSaleSubtotal")
    @Expose
    private Price preSaleSubtotal;
    @SerializedName("canCheckoutAsGuest")
    @Expose
    private boolean canCheckoutAsGuest;
    @SerializedName("billingAddress")
    @Expose
    private CustomerAddress billingAddress;
    @SerializedName("deliveryOptions")
    @Expose
    private ResourceLinks deliveryOptions;
    /**
     * The JSON carries both "id" and "ID". Keys are case-sensitive, so they fill two separate
     * fields, read through getId and getID.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The Java name differs from the JSON key "deliveryStoreList"; the annotation, not the field
     * name, decides which key is read.
     */
    @SerializedName("deliveryStoreList")
    @Expose
    private List<Object> deliveryStore;
    @SerializedName("conflictMessage")
    @Expose
    private String conflictMessage;
    @SerializedName("deliveryAddress")
    @Expose
    private CustomerAddress deliveryAddress;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("eligibleForGiftCards")
    @Expose
    private boolean eligibleForGiftCards;
    @SerializedName("maximumCartValue")
    @Expose
    private Price maximumCartValue;
    @SerializedName("customer")
    @Expose
    private Customer2 customer;
    @SerializedName("productsSubtotal")
    @Expose
    private Price productsSubtotal;
    @SerializedName("chargeSubtotal")
    @Expose
    private Price chargeSubtotal;
    @SerializedName("orderToken")
    @Expose
    private String orderToken;
    @SerializedName("deliverySubtotal")
    @Expose
    private Price deliverySubtotal;
    @SerializedName("exclusiveDiscretionaryDiscountAdded")
    @Expose
    private boolean exclusiveDiscretionaryDiscountAdded;
    @SerializedName("totalSavings")
    @Expose
    private TotalSavings totalSavings;
    /**
     * A primitive, so an absent key leaves 0 here rather than null.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("containsPreOrderProducts")
    @Expose
    private boolean containsPreOrderProducts;
    @SerializedName("containsUnavailableProducts")
    @Expose
    private boolean containsUnavailableProducts;
    /**
     * Of the two identifiers, only this one can be changed after parsing, through setID.
     */
    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("previousBalanceToPay")
    @Expose
    private Price previousBalanceToPay;
    @SerializedName("giftcardsSubtotal")
    @Expose
    private Price giftcardsSubtotal;

    public Price getAmountPaid() {
        return amountPaid;
    }

    public Price getBalanceToPay() {
        return balanceToPay;
    }

    public CustomerAddress getBillingAddress() {
        return billingAddress;
    }

    /**
     * Boxes the primitive field, so the result is never null; it is false when the JSON omitted
     * the key.
     */
    public Boolean getContainsUnavailableProducts() {
        return containsUnavailableProducts;
    }

    public List<CartProduct> getContents() {
        return contents;
    }

    /**
     * Boxed from an int, so it is never null, and it is 0 when the key was absent.
     */
    public Integer getCount() {
        return count;
    }

    public Customer2 getCustomer() {
        return customer;
    }

    public DeliveryOption getDelivery() {
        return delivery;
    }

    public CustomerAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public Price getDeliverySubtotal() {
        return deliverySubtotal;
    }

    public List<String> getDiscountCodes() {
        return discountCodes;
    }

    public List<AppliedGiftCard> getGiftcardsApplied() {
        return giftcardsApplied;
    }

    public Price getGiftcardsSubtotal() {
        return giftcardsSubtotal;
    }

    /**
     * Returns the value of the "ID" key, or whatever setID last stored; it is separate from getId.
     */
    public String getID() {
        return ID;
    }

    public String getId() {
        return id;
    }

    public boolean getCanCheckoutAsGuest() {
        return canCheckoutAsGuest;
    }

    /**
     * Boxed from a primitive boolean, so a missing "paid" key reads as false, not null.
     */
    public Boolean getPaid() {
        return paid;
    }

    public Price getProductsSubtotal() {
        return productsSubtotal;
    }

    public Price getSubtotalBeforeDiscounts() {
        return subtotalBeforeDiscounts;
    }

    public Price getTotal() {
        return total;
    }

    public TotalSavings getTotalSavings() {
        return totalSavings;
    }

    /**
     * Overwrites only the uppercase field; the lowercase id from the "id" key stays as parsed.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    /** The delivery method chosen for the cart, else null. */
    public String getSelectedDeliveryId() {
        // Also returns null when a delivery option is present but its method ID key was absent.
        return delivery != null ? delivery.getDeliveryMethodID() : null;
    }
}
