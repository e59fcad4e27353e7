package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Capabilities {
    @SerializedName("addressPredict")
    @Expose
    private boolean isAddressPredict;
    @SerializedName("liveSearch")
    @Expose
    private String liveSearch;
    @SerializedName("loyaltyProduct")
    @Expose
    private String loyaltyProduct;

    public final String getLiveSearch() {
        return this.liveSearch;
    }

    public final String getLoyaltyProduct() {
        return this.loyaltyProduct;
    }

    public final boolean isAddressPredict() {
        return this.isAddressPredict;
    }
}
