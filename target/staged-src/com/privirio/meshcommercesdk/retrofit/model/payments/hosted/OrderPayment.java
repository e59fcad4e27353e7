package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderPayment {
    @SerializedName("transactions")
    private List<Object> transactions;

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
    private Object cartID;

    @SerializedName("order")
    private OrderReference order;

    @SerializedName("externalReference")
    private String externalReference;

    @SerializedName("orderClientID")
    private String orderClientID;

    @SerializedName("ID")
    private String paymentId;

    @SerializedName("invoiceClientID")
    private String invoiceClientID;

    @SerializedName("orderID")
    private String orderID;

    @SerializedName("isOffline")
    private boolean isOffline;

    @SerializedName("receiptNo")
    private Object receiptNo;

    @SerializedName("href")
    private String href;

    public MoneyAmount getAmount() {
        return amount;
    }

    public String getGateway() {
        return gateway;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderClientId() {
        return orderClientID;
    }

    public String getOrderId() {
        return orderID;
    }

    public String getStatus() {
        return status;
    }

    public boolean isPaid() {
        return isPaid;
    }
}
