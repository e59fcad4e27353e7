package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Nav {
    @SerializedName("children")
    @Expose
    private List<Nav> children;
    @SerializedName("icon")
    @Expose
    private Icon icon;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("navigation")
    @Expose
    private SubNav navigation;
    @SerializedName("navigationName")
    @Expose
    private String navigationName;
    @SerializedName("onlyForPremiumMembers")
    @Expose
    private Boolean onlyForPremiumMembers;
    @SerializedName("styles")
    @Expose
    private List<String> styles;

    public final List<Nav> getChildren() {
        return this.children;
    }

    public final Icon getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final SubNav getNavigation() {
        return this.navigation;
    }

    public final String getNavigationName() {
        return this.navigationName;
    }

    public final Boolean getOnlyForPremiumMembers() {
        return this.onlyForPremiumMembers;
    }

    public final List<String> getStyles() {
        return this.styles;
    }

    public final void setStyles(List<String> styles) {
        this.styles = styles;
    }
}
