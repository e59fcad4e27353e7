/*
 * Gson model of a named banner slot that holds a list of Banner items and a template string. The
 * template is mapped to a static flag or to a banner count from 1 to 4. That mapping runs in
 * setTemplate, and again in getShowingCount, because fields filled from JSON never pass through
 * the setter.
 */
package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Holder {
    @SerializedName("banners")
    @Expose
    private List<Banner> banners;
    /**
     * Derived from template and bound to no JSON key; once set to true it is never set back to
     * false.
     */
    private boolean isStaticHolder;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Derived from template; it stays 0 until a template of "ONE" to "FOUR" has been mapped.
     */
    private int numberOfBannersShowing;
    @SerializedName("template")
    @Expose
    private String template;

    public final List<Banner> getBanners() {
        return this.banners;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Repeats the mapping on each call. For example, "THREE" gives 3, and a null template gives 0
     * without touching state. "STATIC" or an unknown value returns whatever count was stored
     * before, which is 0 on a fresh instance.
     */
    public final int getShowingCount() {
        String template = this.template;
        if (template == null) {
            return 0;
        }
        if (template != null) {
            switch (template) {
                case "STATIC":
                    this.isStaticHolder = true;
                    break;
                case "ONE":
                    this.numberOfBannersShowing = 1;
                    break;
                case "TWO":
                    this.numberOfBannersShowing = 2;
                    break;
                case "FOUR":
                    this.numberOfBannersShowing = 4;
                    break;
                case "THREE":
                    this.numberOfBannersShowing = 3;
                    break;
                default:
                    break;
            }
        }
        return this.numberOfBannersShowing;
    }

    public final String getTemplate() {
        return this.template;
    }

    /**
     * Also checks the template directly, so a holder read from JSON reports static even if neither
     * getShowingCount nor setTemplate has run. The flag is never cleared, so a holder once mapped
     * as "STATIC" stays static after its template changes.
     */
    public final boolean isStaticHolder() {
        return this.isStaticHolder || "STATIC".equals(this.template);
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * An unknown value or null leaves both derived fields as they were.
     */
    public final void setTemplate(String template) {
        this.template = template;
        if (template != null) {
            switch (template) {
                case "STATIC":
                    this.isStaticHolder = true;
                    break;
                case "ONE":
                    this.numberOfBannersShowing = 1;
                    break;
                case "TWO":
                    this.numberOfBannersShowing = 2;
                    break;
                case "FOUR":
                    this.numberOfBannersShowing = 4;
                    break;
                case "THREE":
                    this.numberOfBannersShowing = 3;
                    break;
                default:
                    break;
            }
        }
    }
}
