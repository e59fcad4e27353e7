package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.data.model.CustomerAddress;
import app.data.model.Customer2;
import app.giftcard.AppliedGiftCard;
import pricing.Price2;

import java.util.List;

public class Cart2 {



    @SerializedName("contents")
    @Expose
    private List<CartProduct> contents;
    @SerializedName("deliveryNote")
    @Expose
    private String deliveryNote;
    @SerializedName("balanceToPay")
    @Expose
    private Price2 balanceToPay;
    @SerializedName("paid")
    @Expose
    private boolean paid;
    @SerializedName("subtotalBeforeDiscounts")
    @Expose
    private Price2 subtotalBeforeDiscounts;
    @SerializedName("productSubtotalBeforeDeductions")
    @Expose
    private Price2 productSubtotalBeforeDeductions;
    @SerializedName("delivery")
    @Expose
    private DeliveryOption delivery;
    @SerializedName("total")
    @Expose
    private Price2 total;
    @SerializedName("amountPaid")
    @Expose
    private Price2 amountPaid;
    @SerializedName("giftcardsApplied")
    @Expose
    private List<AppliedGiftCard> giftcardsApplied;
    @SerializedName("discountCodes")
    @Expose
    private List<String> discountCodes;
    @SerializedName("customisationTotal")
    @Expose
    private Price2 customisationTotal;
    @SerializedName("preSaleSubtotal")
    @Expose
    private Price2 preSaleSubtotal;
    @SerializedName("canCheckoutAsGuest")
    @Expose
    private boolean canCheckoutAsGuest;
    @SerializedName("billingAddress")
    @Expose
    private CustomerAddress billingAddress;
    @SerializedName("deliveryOptions")
    @Expose
    private ResourceLinks deliveryOptions;
    @SerializedName("id")
    @Expose
    private String id;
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
    private Price2 maximumCartValue;
    @SerializedName("customer")
    @Expose
    private Customer2 customer;
    @SerializedName("productsSubtotal")
    @Expose
    private Price2 productsSubtotal;
    @SerializedName("chargeSubtotal")
    @Expose
    private Price2 chargeSubtotal;
    @SerializedName("orderToken")
    @Expose
    private String orderToken;
    @SerializedName("deliverySubtotal")
    @Expose
    private Price2 deliverySubtotal;
    @SerializedName("exclusiveDiscretionaryDiscountAdded")
    @Expose
    private boolean exclusiveDiscretionaryDiscountAdded;
    @SerializedName("totalSavings")
    @Expose
    private TotalSavings totalSavings;
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("containsPreOrderProducts")
    @Expose
    private boolean containsPreOrderProducts;
    @SerializedName("containsUnavailableProducts")
    @Expose
    private boolean containsUnavailableProducts;
    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("previousBalanceToPay")
    @Expose
    private Price2 previousBalanceToPay;
    @SerializedName("giftcardsSubtotal")
    @Expose
    private Price2 giftcardsSubtotal;

    public Price2 getAmountPaid() {
        return amountPaid;
    }

    public Price2 getBalanceToPay() {
        return balanceToPay;
    }

    public CustomerAddress getBillingAddress() {
        return billingAddress;
    }

    public Boolean getContainsUnavailableProducts() {
        return containsUnavailableProducts;
    }

    public List<CartProduct> getContents() {
        return contents;
    }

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

    public Price2 getDeliverySubtotal() {
        return deliverySubtotal;
    }

    public List<String> getDiscountCodes() {
        return discountCodes;
    }

    public List<AppliedGiftCard> getGiftcardsApplied() {
        return giftcardsApplied;
    }

    public Price2 getGiftcardsSubtotal() {
        return giftcardsSubtotal;
    }

    public String getID() {
        return ID;
    }

    public String getId() {
        return id;
    }

    public Boolean getPaid() {
        return paid;
    }

    public Price2 getProductsSubtotal() {
        return productsSubtotal;
    }

    public Price2 getSubtotalBeforeDiscounts() {
        return subtotalBeforeDiscounts;
    }

    public Price2 getTotal() {
        return total;
    }

    public TotalSavings getTotalSavings() {
        return totalSavings;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
