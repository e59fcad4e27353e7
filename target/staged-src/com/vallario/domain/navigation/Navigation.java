package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Navigation {
    @SerializedName("bannerSets")
    @Expose
    private List<BannerSet> bannerSets;
    @SerializedName("capabilities")
    @Expose
    private Capabilities capabilities;
    @SerializedName("nav")
    @Expose
    private List<Nav> nav;
    @SerializedName("splashContent")
    private SplashContent splashContent;

    public final List<BannerSet> getBannerSets() {
        return this.bannerSets;
    }

    public final Capabilities getCapabilities() {
        return this.capabilities;
    }

    public final List<Nav> getNav() {
        return this.nav;
    }

    public final SplashContent getSplashContent() {
        return this.splashContent;
    }

    public final void setBannerSets(List<BannerSet> bannerSets) {
        this.bannerSets = bannerSets;
    }

    public final void setNav(List<Nav> nav) {
        this.nav = nav;
    }
}
