/*
 * Identifiers and URLs for outside services, read from PascalCase JSON keys and returned as raw
 * strings, or null when a key is absent.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThirdPartyConfig {

    /**
     * Gson matches these key names exactly and case-sensitively: "FacebookApplicationId" fills
     * faceBookApplicationId, while "facebookApplicationId" is ignored.
     */
    @SerializedName("FacebookApplicationId")
    @Expose
    private String faceBookApplicationId;

    @SerializedName("AwinClass")
    @Expose
    private String awinClass;

    @SerializedName("GoogleAnalyticsID")
    @Expose
    private String googleAnalyticsID;

    @SerializedName("TaggStarSiteKey")
    @Expose
    private String taggStarSiteKey;

    @SerializedName("BarcodeServiceURL")
    @Expose
    private String barcodeServiceURL;

    /**
     * Some getters change the casing of the name: the "RedEyeBaseURL" value comes back from
     * getRedeyeBaseUrl and "BarcodeServiceURL" from getBarcodeServiceUrl.
     */
    @SerializedName("RedEyeBaseURL")
    @Expose
    private String redeyeBaseURL;

    @SerializedName("RedEyeSite")
    @Expose
    private String redeyeSite;

    @SerializedName("ReturnPortalURL")
    @Expose
    private String returnPortalURL;

    public String getAwinClass() {
        return awinClass;
    }

    public String getBarcodeServiceUrl()
    {
        return barcodeServiceURL;
    }

    public String getFaceBookApplicationId() {
        return faceBookApplicationId;
    }

    public String getGoogleAnalyticsId() {
        return googleAnalyticsID;
    }

    public String getRedeyeBaseUrl()
    {
        return redeyeBaseURL;
    }

    public String getRedeyeSite()
    {
        return redeyeSite;
    }

    public String getReturnPortalUrl()
    {
        return returnPortalURL;
    }

    public String getTaggStarSiteKey() {
        return taggStarSiteKey;
    }
}
