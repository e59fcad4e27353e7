package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BannerSet {
    @SerializedName("clientID")
    @Expose
    private String clientID;
    @SerializedName("holders")
    @Expose
    private List<Holder> holders;

    public final String getClientID() {
        return this.clientID;
    }

    public final List<Holder> getHolders() {
        return this.holders;
    }

    public final void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
