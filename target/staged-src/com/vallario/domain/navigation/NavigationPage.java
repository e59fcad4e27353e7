package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NavigationPage {
    @SerializedName("bannerSets")
    @Expose
    private List<BannerSet> bannerSets;
    @SerializedName("name")
    @Expose
    private String name;

    public final List<BannerSet> getBannerSets() {
        return this.bannerSets;
    }

    public final String getName() {
        return this.name;
    }

    public final void setBannerSets(List<BannerSet> bannerSets) {
        this.bannerSets = bannerSets;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
