package com.vallario.domain.entities.payment.clearpayexpress;

import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.payment.ideal.Action;
import com.vallario.domain.entities.payment.ideal.Amount;
import com.vallario.domain.entities.payment.ideal.Response;
import com.vallario.domain.entities.payment.ideal.Transaction;

import java.util.List;

public final class ClearPayExpressPaymentResponse {

    @SerializedName("action")
    private Action action;
    @SerializedName("amount")
    private Amount amount;
    @SerializedName("cartID")
    private Object cartID;
    @SerializedName("dateAdded")
    private String dateAdded;
    @SerializedName("dateModified")
    private String dateModified;
    @SerializedName("externalReference")
    private Object externalReference;
    @SerializedName("gateway")
    private String gateway;
    @SerializedName("gatewayReference")
    private String gatewayReference;
    @SerializedName("href")
    private String href;
    @SerializedName("ID")
    private String iD;
    @SerializedName("invoiceClientID")
    private Long invoiceClientID;
    @SerializedName("invoiceID")
    private String invoiceID;
    @SerializedName("isCaptured")
    private Boolean isCaptured;
    @SerializedName("isOffline")
    private Boolean isOffline;
    @SerializedName("isPaid")
    private Boolean isPaid;
    @SerializedName("order")
    private Object order;
    @SerializedName("receiptNo")
    private Object receiptNo;
    @SerializedName("receiptText")
    private Object receiptText;
    @SerializedName("response")
    private Response response;
    @SerializedName("status")
    private String status;
    @SerializedName("transactions")
    private List<Transaction> transactions;

    public final Action getAction() {
        return action;
    }

    public final Amount getAmount() {
        return amount;
    }

    public final Object getCartID() {
        return cartID;
    }

    public final String getDateAdded() {
        return dateAdded;
    }

    public final String getDateModified() {
        return dateModified;
    }

    public final Object getExternalReference() {
        return externalReference;
    }

    public final String getGateway() {
        return gateway;
    }

    public final String getGatewayReference() {
        return gatewayReference;
    }

    public final String getHref() {
        return href;
    }

    public final String getID() {
        return iD;
    }

    public final Long getInvoiceClientID() {
        return invoiceClientID;
    }

    public final String getInvoiceID() {
        return invoiceID;
    }

    public final Boolean isCaptured() {
        return isCaptured;
    }

    public final Boolean isOffline() {
        return isOffline;
    }

    public final Boolean isPaid() {
        return isPaid;
    }

    public final Object getOrder() {
        return order;
    }

    public final Object getReceiptNo() {
        return receiptNo;
    }

    public final Object getReceiptText() {
        return receiptText;
    }

    public final Response getResponse() {
        return response;
    }

    public final String getStatus() {
        return status;
    }

    public final List<Transaction> getTransactions() {
        return transactions;
    }

    public final void setAction(Action action) {
        this.action = action;
    }

    public final void setAmount(Amount amount) {
        this.amount = amount;
    }

    public final void setCaptured(Boolean isCaptured) {
        this.isCaptured = isCaptured;
    }

    public final void setCartID(Object cartID) {
        this.cartID = cartID;
    }

    public final void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public final void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public final void setExternalReference(Object externalReference) {
        this.externalReference = externalReference;
    }

    public final void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public final void setHref(String href) {
        this.href = href;
    }

    public final void setID(String iD) {
        this.iD = iD;
    }

    public final void setInvoiceClientID(Long invoiceClientID) {
        this.invoiceClientID = invoiceClientID;
    }

    public final void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
    }

    public final void setOffline(Boolean isOffline) {
        this.isOffline = isOffline;
    }

    public final void setOrder(Object order) {
        this.order = order;
    }

    public final void setPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

    public final void setReceiptNo(Object receiptNo) {
        this.receiptNo = receiptNo;
    }

    public final void setReceiptText(Object receiptText) {
        this.receiptText = receiptText;
    }

    public final void setResponse(Response response) {
        this.response = response;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
