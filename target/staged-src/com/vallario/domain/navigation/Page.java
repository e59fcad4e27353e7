package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Page {
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("pageType")
    @Expose
    private String pageType;

    public final String getID() {
        return this.iD;
    }

    public final String getPageType() {
        return this.pageType;
    }

    public final void setID(String iD) {
        this.iD = iD;
    }

    public final void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
