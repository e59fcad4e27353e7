package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Pages {
    @SerializedName("pages")
    @Expose
    private List<Page> pages;

    public final List<Page> getPages() {
        return this.pages;
    }
}
