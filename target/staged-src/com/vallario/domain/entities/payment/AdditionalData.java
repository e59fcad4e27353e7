package com.vallario.domain.entities.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdditionalData {

    @SerializedName("clientToken")
    @Expose
    private String clientToken;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("gatewayMerchantId")
    @Expose
    private String gatewayMerchantId;
    @SerializedName("javascriptURL")
    @Expose
    private String javascriptURL;

    @SerializedName("paymentMethodCategories")
    @Expose
    private String paymentMethodCategories;
    @SerializedName("paymentMethodCategory")
    @Expose
    private String paymentMethodCategory;
    @SerializedName("publicKey")
    @Expose
    private String publicKey;
    @SerializedName("sessionID")
    @Expose
    private String sessionID;



    public String getClientToken() {
        return clientToken;
    }


    public String getCountryCode() {
        return countryCode;
    }


    public String getGateway() {
        return gateway;
    }


    public String getGatewayMerchantId() {
        return gatewayMerchantId;
    }


    public String getJavascriptURL() {
        return javascriptURL;
    }


    public String getPaymentMethodCategories() {
        return paymentMethodCategories;
    }


    public String getPaymentMethodCategory() {
        return paymentMethodCategory;
    }


    public String getPublicKey() {
        return publicKey;
    }


    public String getSessionID() {
        return sessionID;
    }


    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }


    public void setGateway(String gateway) {
        this.gateway = gateway;
    }


    public void setGatewayMerchantId(String gatewayMerchantId) {
        this.gatewayMerchantId = gatewayMerchantId;
    }


    public void setPaymentMethodCategories(String paymentMethodCategories) {
        this.paymentMethodCategories = paymentMethodCategories;
    }


    public void setPaymentMethodCategory(String paymentMethodCategory) {
        this.paymentMethodCategory = paymentMethodCategory;
    }


    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

}
