package com.vallario.domain.entities.payment.hosted;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PaymentResult {

    @SerializedName("amount")
    private Amount amount;

    @SerializedName("externalReference")
    private String externalReference;

    @SerializedName("status")
    private String status;

    @SerializedName("cartID")
    private Object cartID;

    @SerializedName("receiptText")
    private Object receiptText;

    @SerializedName("receiptNo")
    private Object receiptNo;

    @SerializedName("isPaid")
    private boolean isPaid;

    @SerializedName("isCaptured")
    private boolean isCaptured;

    @SerializedName("dateAdded")
    private String dateAdded;

    @SerializedName("dateModified")
    private String dateModified;

    @SerializedName("orderClientID")
    private String orderClientID;

    @SerializedName("isOffline")
    private boolean isOffline;

    @SerializedName("orderID")
    private String orderID;

    @SerializedName("invoiceClientID")
    private String invoiceClientID;

    @SerializedName("invoiceID")
    private String invoiceID;

    @SerializedName("gateway")
    private String gateway;

    @SerializedName("ID")
    private String id;

    @SerializedName("href")
    private String href;

    @SerializedName("response")
    private Response response;

    @SerializedName("transactions")
    private List<TransactionsItem> transactions;

    @SerializedName("order")
    private Order order;

    public final Amount getAmount() {
        return this.amount;
    }

    public final Object getCartID() {
        return this.cartID;
    }

    public final String getDateAdded() {
        return this.dateAdded;
    }

    public final String getDateModified() {
        return this.dateModified;
    }

    public final String getExternalReference() {
        return this.externalReference;
    }

    public final String getGateway() {
        return this.gateway;
    }

    public final String getHref() {
        return this.href;
    }

    public final String getID() {
        return this.id;
    }

    public final String getInvoiceClientID() {
        return this.invoiceClientID;
    }

    public final String getInvoiceID() {
        return this.invoiceID;
    }

    public final boolean isIsCaptured() {
        return this.isCaptured;
    }

    public final boolean isIsOffline() {
        return this.isOffline;
    }

    public final boolean isPaid() {
        return this.isPaid;
    }

    public final Order getOrder() {
        return this.order;
    }

    public final String getOrderClientID() {
        return this.orderClientID;
    }

    public final String getOrderID() {
        return this.orderID;
    }

    public final Object getReceiptNo() {
        return this.receiptNo;
    }

    public final Object getReceiptText() {
        return this.receiptText;
    }

    public final Response getResponse() {
        return this.response;
    }

    public final String getStatus() {
        return this.status;
    }

    public final List<TransactionsItem> getTransactions() {
        return this.transactions;
    }
}
