package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentWithTransactions {

    @SerializedName("transactions")
    private List<TransactionResult> transactions;

    @SerializedName("dateAdded")
    private String dateAdded;

    @SerializedName("dateModified")
    private String dateModified;

    @SerializedName("gateway")
    private String gateway;

    @SerializedName("receiptText")
    private Object receiptText;

    @SerializedName("isCaptured")
    private boolean isCaptured;

    @SerializedName("invoiceID")
    private String invoiceID;

    @SerializedName("status")
    private String status;

    @SerializedName("amount")
    private MoneyAmount amount;

    @SerializedName("isPaid")
    private boolean isPaid;

    @SerializedName("response")
    private ResponseMessage response;

    @SerializedName("cartID")
    private String cartID;

    @SerializedName("order")
    private Object order;

    @SerializedName("externalReference")
    private String externalReference;

    @SerializedName("terminalEndPoints")
    private TerminalEndPoints terminalEndPoints;

    @SerializedName("ID")
    private String paymentId;

    @SerializedName("invoiceClientID")
    private int invoiceClientID;

    @SerializedName("isOffline")
    private boolean isOffline;

    @SerializedName("receiptNo")
    private Object receiptNo;

    @SerializedName("href")
    private String href;

    public String getPaymentId() {
        return paymentId;
    }

    public List<TransactionResult> getTransactions() {
        return transactions;
    }
}
