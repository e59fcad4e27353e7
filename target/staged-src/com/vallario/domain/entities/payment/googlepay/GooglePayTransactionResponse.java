package com.vallario.domain.entities.payment.googlepay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GooglePayTransactionResponse {

    @SerializedName("isPaid")
    @Expose
    private Boolean isPaid;

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("transactions")
    @Expose
    private List<Transaction> transactions;
    @SerializedName("orderID")
    @Expose
    private String orderID;
    @SerializedName("orderClientID")
    @Expose
    private Integer orderClientID;
    @SerializedName("invoiceID")
    @Expose
    private String invoiceID;
    @SerializedName("invoiceClientID")
    @Expose
    private Integer invoiceClientID;

    public final String getGateway() {
        return this.gateway;
    }

    public final Integer getInvoiceClientID() {
        return this.invoiceClientID;
    }

    public final String getInvoiceID() {
        return this.invoiceID;
    }

    public final Integer getOrderClientID() {
        return this.orderClientID;
    }

    public final String getOrderID() {
        return this.orderID;
    }

    public final String getStatus() {
        return this.status;
    }

    public final List<Transaction> getTransactions() {
        return this.transactions;
    }

    public final Boolean isPaid() {
        return this.isPaid;
    }

    public final void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public final void setInvoiceClientID(Integer invoiceClientID) {
        this.invoiceClientID = invoiceClientID;
    }

    public final void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
    }

    public final void setPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
