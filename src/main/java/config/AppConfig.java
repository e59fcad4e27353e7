/*
 * Holds search and site settings in one lazily created shared instance. Its locale is copied from
 * SessionInfo's API version when the instance is built. Later changes in SessionInfo reach it only
 * after reset, which makes the next getInstance build a fresh instance with every other field
 * null.
 */
package config;

import android.text.TextUtils;

/**
 * @description: singleton instance to track application configuration
 */
public class AppConfig {

    private static AppConfig instance;
    private String clientId;
    private String siteId;
    private String urlPrefix;
    private String searchUrl;
    private String locale;
    private String trackingId;

    private AppConfig() {
        locale = SessionInfo.getInstance().getApiVersion();
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getLocale() {
        return locale;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    /**
     * Returns the tracking id only in debug mode, and null otherwise.
     */
    public String getTrackingId(boolean debugMode) { return debugMode ? trackingId : null; }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Keeps only the text before "{term}", so "find?q={term}&p=1" becomes "find?q=". Null or empty
     * input leaves the prefix null.
     */
    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = null;
        if (!TextUtils.isEmpty(urlPrefix)) {
            this.urlPrefix = urlPrefix.substring(0, urlPrefix.indexOf("{term}"));
        }
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
