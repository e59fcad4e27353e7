/*
 * One navigation menu entry from JSON that nests to any depth through children, with an icon,
 * styles and a NavigationTarget saying where it leads.
 */
package app.config;

import app.product.model.Icon;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuItem2 {

    /**
     * Icon resolves through the import to app.product.model.Icon, not to the Icon class in this
     * package.
     */
    @SerializedName("icon")
    @Expose
    private Icon icon;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("children")
    @Expose
    private List<MenuItem2> children = null;
    @SerializedName("styles")
    @Expose
    private List<String> styles;
    @SerializedName("navigation")
    @Expose
    private NavigationTarget navigation;
    /**
     * Boxed Boolean, so a missing key gives null rather than false, and callers must check for
     * null before unboxing.
     */
    @SerializedName("onlyForPremiumMembers")
    @Expose
    private Boolean onlyForPremiumMembers;

    @SerializedName("navigationName")
    @Expose
    private String navigationName;

    public List<MenuItem2> getChildren() {
        return children;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public NavigationTarget getNavigation() {
        return navigation;
    }

    public Boolean getOnlyForPremiumMembers() {
        return onlyForPremiumMembers;
    }

    public List<String> getStyles() {
        return styles;
    }

    public String getNavigationName() {
        return navigationName;
    }
}
