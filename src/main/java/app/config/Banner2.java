/*
 * Holds one banner from the configuration JSON, filled by Gson or through its setters, and answers
 * what the banner shows and where tapping it leads. The content type picks which media URL becomes
 * contentURL, and getType falls back to judging the kind from the fields present.
 * parseNavigationType turns a string into the NavigationType enum and logs unknown names instead
 * of throwing. Several getters are aliases that return the same field under another name.
 */
package app.config;

import app.logging.Logger;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.privirio.meshcommercesdk.retrofit.model.nav.Options;

import java.util.List;

public class Banner2 {

    /**
     * Matches the enum constant name exactly and case-sensitively: "PRODUCT" gives PRODUCT, while
     * "product" or "BANNER" is reported through Logger and gives null. The argument must not be
     * null, since valueOf then throws NullPointerException, which this catch does not cover.
     */
    public static NavigationType parseNavigationType(String navigationTypeString) {
        NavigationType navType;
        try {
            navType = NavigationType.valueOf(navigationTypeString);
        }catch (IllegalArgumentException e) {
            Logger.reportError(e, true);
            navType = null;
        }

        return navType;
    }

    public enum NavigationType {
        CATEGORY,
        INSPIRATION,
        INSPIRATION_COLLECTION,
        NAV,
        SEARCH,
        FRED_HOPPER,
        PRODUCT,
        PRODUCTS,
        LINK,
        IFRAME,
        CUSTOM,
        VIDEO;
    }
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("href")
    @Expose
    private String href;
    /**
     * Has no JSON key and is set only by setContentType, so a banner that Gson fills by field
     * reflection keeps it null until setContentType is called.
     */
    private String contentURL;
    public void setSubType(String subType) {
        this.subType = subType;
    }
    public void setVideo(String video) {
        this.video = video;
    }
    public void setHtmlContent(String hTMLContent) {
        this.hTMLContent = hTMLContent;
    }
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("HTMLContent")
    @Expose
    private String hTMLContent;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * Primitive booleans, so a missing key reads as false rather than null.
     */
    @SerializedName("onlyForNonPremiumMembers")
    @Expose
    private boolean onlyForNonPremiumMembers;
    @SerializedName("onlyForPremiumMembers")
    @Expose
    private boolean onlyForPremiumMembers;
    private List<ProductFilter> filters;

    @SerializedName("options")
    @Expose
    private Options options;

    @SerializedName("subType")
    @Expose
    private String subType;

    public String getContentType() {
        return contentType;
    }

    public String getContentURL() {
        return contentURL;
    }

    public List<ProductFilter> getFilters() {
        return filters;
    }

    public String getHtmlContent()
    {
        return hTMLContent;
    }

    public String getId() {
        return iD;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNavigationTarget() {
        return navigationTarget;
    }

    public NavigationType getNavigationType() {
        return navigationType;
    }

    public boolean isOnlyForNonPremiumMembers() {
        return onlyForNonPremiumMembers;
    }

    public boolean isOnlyForPremiumMembers() {
        return onlyForPremiumMembers;
    }

    /**
     * Copies the current image or video into contentURL, so setImage or setVideo must run first:
     * setImage("a.jpg") then setContentType("IMAGE") gives contentURL "a.jpg", while the reverse
     * order copies null. Other types such as "HTML" leave contentURL as it was. contentType must
     * not be null, since equals is called on it.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
        if(contentType.equals("IMAGE")) {
            contentURL = getImage();
        }else if(contentType.equals("VIDEO")) {
            contentURL = getVideo();
        }
    }

    public void setFilters(List<ProductFilter> filters) {
        this.filters = filters;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.iD = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigationTarget(String navigationTarget) {
        this.navigationTarget = navigationTarget;
    }

    public void setNavigationType(NavigationType navType) {
        this.navigationType = navType;
    }

    public void setOnlyForNonPremiumMembers(boolean onlyForNonPremiumMembers) {
        this.onlyForNonPremiumMembers = onlyForNonPremiumMembers;
    }

    public void setOnlyForPremiumMembers(boolean onlyForPremiumMembers) {
        this.onlyForPremiumMembers = onlyForPremiumMembers;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("navigationType")
    @Expose
    private NavigationType navigationType;
    @SerializedName("navigationTarget")
    @Expose
    private String navigationTarget;

    public Options getOptions() {
        return options;
    }

    public String getSubType()
    {
        return subType;
    }

    public String getVideo()
    {
        return video;
    }

    /**
     * getImageUrl, getVideoUrl, getTarget, getTitle and getHtml return the same fields as
     * getImage, getVideo, getNavigationTarget, getName and getHtmlContent.
     */
    public String getImageUrl() {
        return image;
    }

    public String getVideoUrl() {
        return video;
    }

    public String getTarget() {
        return navigationTarget;
    }

    public String getTitle() {
        return name;
    }

    /** IMAGE, VIDEO, HTML or WIDGET: the content type, else what the banner carries. */
    public String getType() {
        if (contentType != null) {
            return contentType;
        }
        if (hTMLContent != null) {
            return "HTML";
        }
        // A video set with image null gives "VIDEO"; both set, or neither set, gives "IMAGE".
        return video != null && image == null ? "VIDEO" : "IMAGE";
    }

    public String getHtml() {
        return hTMLContent;
    }

    /** The widget a WIDGET banner shows (e.g. LOYALTY). */
    public String getWidgetType() {
        return subType;
    }
}
