package com.vallario.domain.entities.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PaymentMethod{
    @Expose
    @SerializedName("additionalData")
    private AdditionalData additionalData;
    @Expose
    @SerializedName("active")
    private boolean active;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("publicKey")
    private String publicKey;
    @Expose
    @SerializedName("restrictedPaymentCountries")
    private List<String> restrictedPaymentCountries;

    public AdditionalData getAdditionalData() {
        return additionalData;
    }


    public String getName() {
        return name;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setAdditionalData (AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public List<String> getRestrictedPaymentCountries() {
        return this.restrictedPaymentCountries;
    }

    public void setRestrictedPaymentCountries(List<String> restrictedPaymentCountries) {
        this.restrictedPaymentCountries = restrictedPaymentCountries;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
