/*
 * Holds the values of the current session in one lazily created shared instance: identifiers,
 * locale data, token, endpoints and store settings, each set and read through plain accessors. A
 * few setters shape their input: setBaseUrl joins three parts with slashes and setImageBaseUrl
 * appends a slash. AppConfig copies apiVersion into its locale when it is built, so apiVersion
 * must be set before AppConfig is first created for the locale to carry it.
 */
package config;

import java.util.List;

import app.network.ResponseParser;
import app.network.StringPair;

/**
 * @description: singleton instance to track session data
 */
public class SessionInfo {

    private static final String className = ResponseParser.class.getName();
    private static SessionInfo instance;
    private String apiVersion;
    private String host;
    private String deviceId;
    private String appName;
    private String sessionId;
    /**
     * The setter stores the caller's list itself, so later changes the caller makes to that list
     * show here too.
     */
    private List<String> supportedLocales;
    private String country;
    private String language;
    private String token;
    private String partnerId;
    private String region;
    private StringPair configuration;
    private String imageBaseUrl;
    private String userAgent;
    private String storeId;
    private String baseUrl;
    private String platform;
    private String clientVersion;
    private String mosaicApiChannel;

    private SessionInfo() { }

    /**
     * Created on the first call and kept from then on, since this class has no reset.
     */
    public static SessionInfo getInstance() {
        if (instance == null) {
            instance = new SessionInfo();
        }
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Also read by AppConfig's constructor, which takes it as its locale.
     */
    public String getApiVersion() {
        return apiVersion;
    }

    public String getHost() {
        return host;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getSupportedLocales() {
        return supportedLocales;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getToken() {
        return token;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getRegion() {
        return region;
    }

    public StringPair getConfiguration() {
        return configuration;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * The three parts are joined with slashes and a trailing slash is added: ("p", "test", "eu")
     * gives "p/test/eu/".
     */
    public void setBaseUrl(String prefix, String environment, String region) {
        this.baseUrl = prefix + "/" + environment + "/" + region + "/";
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSupportedLocales(List<String> supportedLocales) {
        this.supportedLocales = supportedLocales;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setConfiguration(StringPair configuration) {
        this.configuration = configuration;
    }

    /**
     * A slash is always appended, so "img" gives "img/" and "img/" gives "img//".
     */
    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl + "/";
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /** The channel the microsite (Mosaic) is opened with: the one set at start, else the app's phone channel. */
    public String getMosaicApiChannel() {
        return mosaicApiChannel != null ? mosaicApiChannel : app.mesh.FasciaConfig2.getInstance().getChannel(false);
    }

    public void setMosaicApiChannel(String mosaicApiChannel) {
        this.mosaicApiChannel = mosaicApiChannel;
    }
}
