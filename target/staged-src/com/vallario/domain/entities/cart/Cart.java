package com.vallario.domain.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.product.Price;

import java.util.List;

public final class Cart {

    @SerializedName("amountPaid")
    @Expose
    private Price amountPaid;
    @SerializedName("balanceToPay")
    @Expose
    private Price balanceToPay;
    @SerializedName("billingAddress")
    @Expose
    private Address billingAddress;
    @SerializedName("canCheckoutAsGuest")
    @Expose
    private boolean canCheckoutAsGuest;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("chargeSubtotal")
    @Expose
    private Price chargeSubtotal;
    @SerializedName("conflictMessage")
    @Expose
    private String conflictMessage;
    @SerializedName("containsPreOrderProducts")
    @Expose
    private boolean containsPreOrderProducts;
    @SerializedName("containsUnavailableProducts")
    @Expose
    private boolean containsUnavailableProducts;
    @SerializedName("contents")
    @Expose
    private List<Content> contents;
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("customer")
    @Expose
    private Customer customer;
    @SerializedName("customisationTotal")
    @Expose
    private Price customisationTotal;
    @SerializedName("delivery")
    @Expose
    private Delivery delivery;
    @SerializedName("deliveryAddress")
    @Expose
    private Address deliveryAddress;
    @SerializedName("deliveryNote")
    @Expose
    private String deliveryNote;
    @SerializedName("deliveryOptions")
    @Expose
    private DeliveryOptions deliveryOptions;
    @SerializedName("deliveryStoreList")
    @Expose
    private List<DeliveryStore> deliveryStore;
    @SerializedName("deliverySubtotal")
    @Expose
    private Price deliverySubtotal;
    @SerializedName("discountCodes")
    @Expose
    private List<String> discountCodes;
    @SerializedName("eligibleForGiftCards")
    @Expose
    private boolean eligibleForGiftCards;
    @SerializedName("exclusiveDiscretionaryDiscountAdded")
    @Expose
    private boolean exclusiveDiscretionaryDiscountAdded;
    @SerializedName("giftcardsApplied")
    @Expose
    private List<GiftCardsApplied> giftcardsApplied;
    @SerializedName("giftcardsSubtotal")
    @Expose
    private Price giftcardsSubtotal;
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("maximumCartValue")
    @Expose
    private Price maximumCartValue;
    @SerializedName("orderToken")
    @Expose
    private String orderToken;
    @SerializedName("paid")
    @Expose
    private boolean paid;
    @SerializedName("preSaleSubtotal")
    @Expose
    private Price preSaleSubtotal;
    @SerializedName("previousBalanceToPay")
    @Expose
    private Price previousBalanceToPay;
    @SerializedName("productSubtotalBeforeDeductions")
    @Expose
    private Price productSubtotalBeforeDeductions;
    @SerializedName("productsSubtotal")
    @Expose
    private Price productsSubtotal;
    @SerializedName("subtotalBeforeDiscounts")
    @Expose
    private Price subtotalBeforeDiscounts;
    @SerializedName("total")
    @Expose
    private Price total;
    @SerializedName("totalSavings")
    @Expose
    private TotalSavings totalSavings;

    public final Price getAmountPaid() {
        return amountPaid;
    }

    public final void setAmountPaid(Price amountPaid) {
        this.amountPaid = amountPaid;
    }

    public final Price getBalanceToPay() {
        return balanceToPay;
    }

    public final void setBalanceToPay(Price balanceToPay) {
        this.balanceToPay = balanceToPay;
    }

    public final Address getBillingAddress() {
        return billingAddress;
    }

    public final void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public final boolean getCanCheckoutAsGuest() {
        return canCheckoutAsGuest;
    }

    public final void setCanCheckoutAsGuest(boolean canCheckoutAsGuest) {
        this.canCheckoutAsGuest = canCheckoutAsGuest;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final Price getChargeSubtotal() {
        return chargeSubtotal;
    }

    public final void setChargeSubtotal(Price chargeSubtotal) {
        this.chargeSubtotal = chargeSubtotal;
    }

    public final String getConflictMessage() {
        return conflictMessage;
    }

    public final void setConflictMessage(String conflictMessage) {
        this.conflictMessage = conflictMessage;
    }

    public final boolean getContainsPreOrderProducts() {
        return containsPreOrderProducts;
    }

    public final void setContainsPreOrderProducts(boolean containsPreOrderProducts) {
        this.containsPreOrderProducts = containsPreOrderProducts;
    }

    public final boolean getContainsUnavailableProducts() {
        return containsUnavailableProducts;
    }

    public final void setContainsUnavailableProducts(boolean containsUnavailableProducts) {
        this.containsUnavailableProducts = containsUnavailableProducts;
    }

    public final List<Content> getContents() {
        return contents;
    }

    public final void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final Customer getCustomer() {
        return customer;
    }

    public final void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public final Price getCustomisationTotal() {
        return customisationTotal;
    }

    public final void setCustomisationTotal(Price customisationTotal) {
        this.customisationTotal = customisationTotal;
    }

    public final Delivery getDelivery() {
        return delivery;
    }

    public final void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public final Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public final void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public final String getDeliveryNote() {
        return deliveryNote;
    }

    public final void setDeliveryNote(String deliveryNote) {
        this.deliveryNote = deliveryNote;
    }

    public final DeliveryOptions getDeliveryOptions() {
        return deliveryOptions;
    }

    public final void setDeliveryOptions(DeliveryOptions deliveryOptions) {
        this.deliveryOptions = deliveryOptions;
    }

    public final List<DeliveryStore> getDeliveryStore() {
        return deliveryStore;
    }

    public final void setDeliveryStore(List<DeliveryStore> deliveryStore) {
        this.deliveryStore = deliveryStore;
    }

    public final Price getDeliverySubtotal() {
        return deliverySubtotal;
    }

    public final void setDeliverySubtotal(Price deliverySubtotal) {
        this.deliverySubtotal = deliverySubtotal;
    }

    public final List<String> getDiscountCodes() {
        return discountCodes;
    }

    public final boolean getEligibleForGiftCards() {
        return eligibleForGiftCards;
    }

    public final void setEligibleForGiftCards(boolean eligibleForGiftCards) {
        this.eligibleForGiftCards = eligibleForGiftCards;
    }

    public final boolean getExclusiveDiscretionaryDiscountAdded() {
        return exclusiveDiscretionaryDiscountAdded;
    }

    public final void setExclusiveDiscretionaryDiscountAdded(boolean exclusiveDiscretionaryDiscountAdded) {
        this.exclusiveDiscretionaryDiscountAdded = exclusiveDiscretionaryDiscountAdded;
    }

    public final List<GiftCardsApplied> getGiftcardsApplied() {
        return giftcardsApplied;
    }

    public final Price getGiftcardsSubtotal() {
        return giftcardsSubtotal;
    }

    public final void setGiftcardsSubtotal(Price giftcardsSubtotal) {
        this.giftcardsSubtotal = giftcardsSubtotal;
    }

    public final String getID() {
        return iD;
    }

    public final void setID(String iD) {
        this.iD = iD;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final Price getMaximumCartValue() {
        return maximumCartValue;
    }

    public final void setMaximumCartValue(Price maximumCartValue) {
        this.maximumCartValue = maximumCartValue;
    }

    public final String getOrderToken() {
        return orderToken;
    }

    public final boolean getPaid() {
        return paid;
    }

    public final void setPaid(boolean paid) {
        this.paid = paid;
    }

    public final Price getPreSaleSubtotal() {
        return preSaleSubtotal;
    }

    public final void setPreSaleSubtotal(Price preSaleSubtotal) {
        this.preSaleSubtotal = preSaleSubtotal;
    }

    public final Price getPreviousBalanceToPay() {
        return previousBalanceToPay;
    }

    public final void setPreviousBalanceToPay(Price previousBalanceToPay) {
        this.previousBalanceToPay = previousBalanceToPay;
    }

    public final Price getProductSubtotalBeforeDeductions() {
        return productSubtotalBeforeDeductions;
    }

    public final void setProductSubtotalBeforeDeductions(Price productSubtotalBeforeDeductions) {
        this.productSubtotalBeforeDeductions = productSubtotalBeforeDeductions;
    }

    public final Price getProductsSubtotal() {
        return productsSubtotal;
    }

    public final void setProductsSubtotal(Price productsSubtotal) {
        this.productsSubtotal = productsSubtotal;
    }

    public final Price getSubtotalBeforeDiscounts() {
        return subtotalBeforeDiscounts;
    }

    public final void setSubtotalBeforeDiscounts(Price subtotalBeforeDiscounts) {
        this.subtotalBeforeDiscounts = subtotalBeforeDiscounts;
    }

    public final Price getTotal() {
        return total;
    }

    public final void setTotal(Price total) {
        this.total = total;
    }

    public final TotalSavings getTotalSavings() {
        return totalSavings;
    }

    public final void setTotalSavings(TotalSavings totalSavings) {
        this.totalSavings = totalSavings;
    }

}
