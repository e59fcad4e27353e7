/*
 * Holds the app's storefront configuration as a lazily created singleton. loadFasciaProperties
 * reads the raw fascia_properties JSON and sets the settings shared by every store: image sizes,
 * fonts, in-store wifi and locale overrides. It keeps the "stores" array, reads the country code
 * saved in the "FasciaConfigPrefsFile" preferences and, when that code is non-empty, copies the
 * matching store entry into the store-dependent fields through applyStoreConfig. switchStore
 * handles a change of country: it wipes tokens, preferences and settings and saves the new code,
 * and for a switch that is not the initial one it also empties caches, resets repositories and
 * logs out. Getters return whatever the last load or apply left, so loadFasciaProperties has to
 * run before store-dependent values, getAvailableCountries or getOAuth2Json are used.
 */
package app.mesh;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.google.gson.Gson;
import com.jd.vallario.config.password.PasswordConfig;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.scotts.menswear.R;

import config.AppConfig;

import app.customer.TokenStore;

import common.AppSettings;
import common.StoreFinder;

import app.config3.AppConfigRepository2;

import history.HistoryRepository;
import history.HistoryStore;

import java.util.ArrayList;
import java.util.List;

import app.nav.NavCache;
import app.nav.NavRemoteSource;

import app.logging.ServiceFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import catalog.product.ProductRepository2;

import app.history.RecentlyViewedRepository;
import app.history.RecentlyViewedStore;

import resources.RawResources;

import search.SearchController;
import search.SearchState;

import storecache.StoreCache;

import store.locator.StoreLocatorRepository;

import stores.StoreRepository;

import app.tracking2.EcommerceTracker;

import userdata.UserDataLocalSource;
import userdata.UserDataRemoteSource;
import userdata.UserDataRepository;

import app.util2.AppUtils;

import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;

/**
 * Singleton with protected construction; its instance fields describe one selected store at a
 * time, and its image sizes are static, so they are shared by every caller.
 */
@Instrumented
public class FasciaConfig2 {

    /**
     * Picked in applyStoreConfig by comparing the store's "environment" string with each
     * constant's name, ignoring case; for example "uat" gives UAT.
     */
    public enum StoreEnvironment {
        DEV,
        STORE,
        UAT,
        LIVE
    }

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static FasciaConfig2 instance;

    //Product listing image resolutions
    private static int lowResWidth = 200;
    /**
     * The 200 and 480 pixel sizes here are only defaults; loadFasciaProperties overwrites each one
     * whose productListingImage key is present and non-null.
     */
    private static int lowResHeight = 200;

    private static int highResWidth = 480;
    private static int highResHeight = 480;

    //Account area setting
    private boolean hasWishlistOnAccount;


    //Loaded from json
    private StoreEnvironment storeEnvironment;
    /**
     * Set from the store entry only when its "apiKeyOAuth" is present, so if a later store leaves
     * the key out, the previous store's key stays.
     */
    private String apiKeyOAuth;
    private String fascia;
    private String instagramURL;
    private String micrositeDebugUrl;
    private String micrositeLiveUrl;
    private String mobileSiteURL;
    private boolean newHomeContentEnabled;
    /**
     * Only one of the two department channels is written per device, by applyStoreConfig, which
     * appends "tablet" or "phone" to the store's departmentChannel.
     */
    private String departmentChannelTablet;
    private String departmentChannelPhone;
    private String pushCampaign;
    private String instoreWifiSsid;
    private String instoreWifiPassword;
    private String androidPayStoreName;
    private String chromeCastId;
    private String defaultStore;
    private boolean customLoader;
    private boolean createAccountNeedsAddress;
    private String socialWallCampaignName;
    private String socialWallApiKey;
    private String socialWallStoryId;
    private String faceOfJdCampaignName;
    private String faceOfJdApiKey;
    private String faceOfJdChannel;
    private String myStylesCampaignName;
    private String myStylesApiKey;
    private String myStylesStoryId;
    private String caldetorDataSourceId;
    /**
     * Built from the asset fonts named in fascia_properties, or the platform default typefaces
     * when the names are empty.
     */
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    /**
     * Not read from JSON; it changes only through setConfigValue.
     */
    private String configValue;
    private String rendavoChannelIdLive;
    private String facebookAppId;
    private String loyaltyProduct;

    /* Store dependant - set from the selected store's entry */
    private boolean taggstarEnabled;
    private boolean googlePayEnabled;
    private boolean gimbalEnabled;
    private boolean idealPayEnabled;
    /**
     * Starts false, and a store entry or setPredictiveAddressAvailable can change it.
     */
    private boolean predictiveAddressAvailable = false;
    private boolean optInEnabled;
    private PasswordConfig passwordConfig;
    private boolean customerAccountsAvailable;
    private boolean internationalDelivery;
    /**
     * Filled only by loadFasciaProperties from the saved preference; switchStore compares against
     * this field and saves the new code to preferences, but does not assign it here.
     */
    private String storeCountryCode;
    private String storeId;
    /**
     * In-memory copy of the "ga_id" preference, set by setGaId and preferred by getGaId.
     */
    private String gaId;
    private JSONArray restrictedCountries;
    public String appNameForContentEditor;
    /**
     * Gson maps the "forceLocaleToStore" JSON array onto StoreLocale objects.
     */
    private StoreLocale[] forceLocaleToStore;
    /**
     * Stays "default" unless a store entry gives a non-null "bottomNavType".
     */
    private String bottomNavType = "default";
    private boolean nikeConnectedEnabled;
    private boolean messageCentreEnabled = false;
    private String affiliateId;
    private String trackedSku;
    private boolean userIdTrackingEnabled;

    //All store entries from the fascia properties
    private JSONArray stores;
    //Data of the currently selected store
    private String oauth2StoreCredential;
    /**
     * Both OAuth2 fields come from the selected store entry and keep their previous values when
     * that entry lacks the key.
     */
    private JSONArray oauth2Values;

    /**
     * Protected so that getInstance controls creation while subclasses can still construct.
     */
    protected FasciaConfig2() { }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized FasciaConfig2 getInstance() {
        if (instance == null) {
            instance = new FasciaConfig2();
        }
        return instance;
    }

    /**
     * Erases every key in "FasciaConfigPrefsFile", including the saved country code and "ga_id";
     * switchStore calls this before saving the new code so that the new code survives.
     */
    private void clearPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FasciaConfigPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();  /* commit writes synchronously */

    }

    /**
     * Decides which raw JSON resource describes password rules for the store, reads its text and
     * has Gson map it onto PasswordConfig.
     */
    private PasswordConfig parsePasswordConfig(Context context, JSONObject store) throws JSONException {
        String passwordConfigStr;

        Gson gson = new Gson();
        Resources resources = context.getResources();
        PasswordConfig passwordConfig;

        String configName;
        // Precedence: the store's own "passwordConfig" name, then "password_config_fascia_default"
        // if the app ships it, then "password_config_default".
        if(store.isNull("passwordConfig")) {
            String default_name = "password_config_fascia_default";

            // getIdentifier returns 0 when no raw resource by that name exists, which the check
            // below treats as absent.
            int id = resources.getIdentifier(default_name, "raw", context.getPackageName());

            // For example, a store with no "passwordConfig" in an app without the fascia default
            // resource ends up reading "password_config_default".
            if (id <= 0) {
                configName = "password_config_default";
            } else {
                configName = default_name;
            }
        } else {
            configName = store.getString("passwordConfig");
        }

        passwordConfigStr = RawResources.readText(context, resources.getIdentifier(configName, "raw", context.getPackageName()));
        passwordConfig = gson.fromJson(passwordConfigStr.toString(), PasswordConfig.class);

        return passwordConfig;
    }
    
    /**
     * Copies one store entry's values into the store-dependent fields. Each "if
     * (!store.isNull(...))" field keeps its earlier value when the key is missing or null. A
     * JSONException from a required key stops the method there; fields assigned before the
     * exception keep their new values, and the exception is recorded.
     */
    private void applyStoreConfig(Context context, String country) {
        try {
            JSONObject store = StoreFinder.findByCountry(country, stores);

            // initial is true, so a country change here clears only tokens, preferences and
            // settings and saves the code; the caches stay. When called from loadFasciaProperties
            // with a matching country, switchStore does nothing.
            switchStore(store.optString("country"), context, true);

            // "store" is a required key: getString throws if it is missing, and the rest of this
            // method is skipped.
            storeId = store.getString("store");

            if(!store.isNull("apiKeyOAuth")) {
                apiKeyOAuth = store.getString("apiKeyOAuth");
            }
            // For example, a departmentChannel of "men" gives "mentablet" on a tablet, while
            // departmentChannelPhone keeps its previous value.
            if(!store.isNull("departmentChannel")) {
                String departmentChannel = store.getString("departmentChannel");
                if (AppSettings.isTablet(context)) {
                    departmentChannelTablet = departmentChannel + "tablet";
                } else {
                    departmentChannelPhone = departmentChannel + "phone";
                }
            }
            // These four keys and "affiliateID" are required, because get* throws JSONException
            // when the key is absent.
            customerAccountsAvailable = store.getBoolean("customerAccountsAvailable");
            internationalDelivery = store.getBoolean("internationalDelivery");
            restrictedCountries = store.getJSONArray("restrictedCountries");
            // Unlike the getBoolean calls above, optBoolean yields false for a missing key instead
            // of throwing.
            customLoader = store.optBoolean("customLoader");
            affiliateId = store.getString("affiliateID");

            // If "environment" is missing or matches no constant, storeEnvironment keeps its
            // previous value, which is null before any store has been applied.
            if(StoreEnvironment.DEV.name().equalsIgnoreCase(store.optString("environment"))) {
                storeEnvironment = StoreEnvironment.DEV;
            } else if(StoreEnvironment.LIVE.name().equalsIgnoreCase(store.optString("environment"))) {
                storeEnvironment = StoreEnvironment.LIVE;
            } else if(StoreEnvironment.STORE.name().equalsIgnoreCase(store.optString("environment"))) {
                storeEnvironment = StoreEnvironment.STORE;
            } else if(StoreEnvironment.UAT.name().equalsIgnoreCase(store.optString("environment"))) {
                storeEnvironment = StoreEnvironment.UAT;
            }

            if (!store.isNull("pushCampaign")) {
                pushCampaign = store.getString("pushCampaign");
            }

            if (!store.isNull("faceOfJDCampaignName")) {
                faceOfJdCampaignName = store.getString("faceOfJDCampaignName");
            }

            if (!store.isNull("faceOfJDAPIKey")) {
                faceOfJdApiKey = store.getString("faceOfJDAPIKey");
            }

            if (!store.isNull("faceOfJDChannel")) {
                faceOfJdChannel = store.getString("faceOfJDChannel");
            }

            if (!store.isNull("socialWallCampaignName")) {
                socialWallCampaignName = store.getString("socialWallCampaignName");
            }
            if (!store.isNull("mobileSiteUrl")) {
                mobileSiteURL = store.getString("mobileSiteUrl");
            }

            if (!store.isNull("socialWallAPIKey")) {
                socialWallApiKey = store.getString("socialWallAPIKey");
            }

            if (!store.isNull("socialWallStoryId")) {
                socialWallStoryId = store.getString("socialWallStoryId");
            }

            if (!store.isNull("myStylesCampaignName")) {
                myStylesCampaignName = store.getString("myStylesCampaignName");
            }

            if (!store.isNull("myStylesAPIKey")) {
                myStylesApiKey = store.getString("myStylesAPIKey");
            }

            if (!store.isNull("myStylesStoryId")) {
                myStylesStoryId = store.getString("myStylesStoryId");
            }

            if (!store.isNull("caldetorDataSourceID")) {
                caldetorDataSourceId = store.getString("caldetorDataSourceID");
            }

            if (!store.isNull("instagramURL")) {
                instagramURL = store.getString("instagramURL");
            }

            if (!store.isNull("predictiveAddressAvailable")) {
                predictiveAddressAvailable = store.getBoolean("predictiveAddressAvailable");
            }

            // Defaults to false and is reset for every store, unlike the isNull-guarded flags
            // around it.
            optInEnabled = store.optBoolean("optInEnabled", false);

            // Replaced only when present, so a store without "OAuth2values" inherits the previous
            // store's array.
            if (!store.isNull("OAuth2values")) {
                oauth2Values = store.getJSONArray("OAuth2values");
            }

            if (!store.isNull("taggstarEnabled")) {
                taggstarEnabled = store.getBoolean("taggstarEnabled");
            }

            if (!store.isNull("googlePayEnabled")) {
                googlePayEnabled = store.getBoolean("googlePayEnabled");
            }

            if (!store.isNull("gimbalEnabled")) {
                gimbalEnabled = store.getBoolean("gimbalEnabled");
            }

            if (!store.isNull("idealPayEnabled")) {
                idealPayEnabled = store.getBoolean("idealPayEnabled");
            }

            if (!store.isNull("nikeConnectedEnabled")) {
                nikeConnectedEnabled = store.getBoolean("nikeConnectedEnabled");
            }

            if (!store.isNull("OAuth2storeCredential")) {
                oauth2StoreCredential = store.getString("OAuth2storeCredential");
            }

            // Parsed again for each store applied; it falls back to the default resources when the
            // entry names none.
            passwordConfig = parsePasswordConfig(context, store);

            if(!store.isNull("rendavoChannelIdLive")) {
                rendavoChannelIdLive = store.getString("rendavoChannelIdLive");
            }

            if (!store.isNull("messageCentreEnabled")) {
                messageCentreEnabled = store.getBoolean("messageCentreEnabled");
            }

            if (!store.isNull("bottomNavType")) {
                bottomNavType = store.getString("bottomNavType");
            }

            if (!store.isNull("micrositeDebugUrl")) {
                micrositeDebugUrl = store.getString("micrositeDebugUrl");
            }

            if (!store.isNull("micrositeLiveUrl")) {
                micrositeLiveUrl = store.getString("micrositeLiveUrl");
            }

            // Reset to null when the key is absent, so a previous store's SKU never carries over.
            trackedSku = store.isNull("trackedSku") ? null : store.getString("trackedSku");
            userIdTrackingEnabled = store.optBoolean("userIdTrackingEnabled");
        }catch (JSONException e) {
            // The exception is recorded rather than rethrown, so callers cannot tell that a store
            // was only partly applied.
            AppUtils.recordException(e, true);
        }
    }

    /**
     * The static size getters return the defaults until loadFasciaProperties has overridden them.
     */
    public static int getHighResHeight() {
        return highResHeight;
    }

    public static int getLowResHeight() {
        return lowResHeight;
    }

    public static int getHighResWidth() {
        return highResWidth;
    }

    public static int getLowResWidth() {
        return lowResWidth;
    }

    public String getInstoreWifiSsid() {
        return instoreWifiSsid;
    }

    public String getInstagramUrl() {
        return instagramURL;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getMicrositeLiveUrl() {
        return micrositeLiveUrl;
    }

    public String getMobileSiteUrl() {
        return mobileSiteURL;
    }

    public String getRendavoChannelId() {
        return rendavoChannelIdLive;
    }

    public String getMyStylesApiKey() {
        return myStylesApiKey;
    }

    public String getMyStylesCampaignName() {
        return myStylesCampaignName;
    }

    public String getMyStylesStoryId() {
        return myStylesStoryId;
    }

    public String getOAuth2StoreCredential() {
        return oauth2StoreCredential;
    }

    public JSONArray getOAuth2Values() {
        return oauth2Values;
    }

    public PasswordConfig getPasswordConfig() {
        return passwordConfig;
    }

    public StoreEnvironment getStoreEnvironment() {
        return storeEnvironment;
    }

    /**
     * Reads the persisted code instead of the field, and returns "" when no store has been saved;
     * the no-argument overload returns the in-memory field.
     */
    public String getStoreCountryCode(Context context) {
        SharedPreferences config = context.getSharedPreferences("FasciaConfigPrefsFile", context.MODE_PRIVATE);
        return config.getString("StoreCountryCode", "");
    }

    public String getSocialWallApiKey() {
        return socialWallApiKey;
    }

    public String getSocialWallCampaignName() {
        return socialWallCampaignName;
    }

    public String getSocialWallStoryId() {
        return socialWallStoryId;
    }

    public String getStoreId() {
        return storeId;
    }

    public Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public boolean isCustomLoader() {
            return customLoader;
        }

    public boolean isPredictiveAddressAvailable() {
        return predictiveAddressAvailable;
    }

    public boolean isHasWishlistOnAccount() {
        return hasWishlistOnAccount;
    }

    public boolean isCreateAccountNeedsAddress() {
        return createAccountNeedsAddress;
    }

    public boolean isGimbalEnabled() {
        return gimbalEnabled;
    }

    public boolean isGooglePayEnabled() {
        return googlePayEnabled;
    }

    public boolean isIdealPayEnabled() {
        return idealPayEnabled;
    }

    public boolean isMessageCentreEnabled() {
        return messageCentreEnabled;
    }

    public String getApiKeyOAuth() {
        return apiKeyOAuth;
    }

    public boolean isNewHomeContentEnabled() {
        return newHomeContentEnabled;
    }

    public String getAffiliateId() {
        return affiliateId;
    }


    public boolean isNikeConnectedEnabled() {
        return nikeConnectedEnabled;
    }

    /**
     * Returns the department channel that applyStoreConfig built for the device kind. Because only
     * the channel for the current device kind is ever set, asking for the other kind returns the
     * fixed fallback; for example, a phone whose store has no departmentChannel gets
     * "android-app-phone".
     */
    public String getChannel(boolean isTablet) {
        String channel;

        if (isTablet) {
            if (FasciaConfig2.getInstance().getDepartmentChannelTablet() != null) {
                channel = FasciaConfig2.getInstance().getDepartmentChannelTablet();
            } else {
                channel = "android-app-tablet";
            }
        } else {
            if (FasciaConfig2.getInstance().getDepartmentChannelPhone() != null) {
                channel = FasciaConfig2.getInstance().getDepartmentChannelPhone();
            } else {
                channel = "android-app-phone";
            }
        }

        return channel;
    }


    public boolean isTaggstarEnabled() {
        return taggstarEnabled;
    }

    /** SKU of the store whose purchase is tagged in Airship (store entry "trackedSku"); null when none is set. */
    public String getTrackedSku() {
        return trackedSku;
    }

    /** Whether the store sends the signed-in user's id to analytics (store entry "userIdTrackingEnabled"). */
    public boolean isUserIdTrackingEnabled() {
        return userIdTrackingEnabled;
    }

    public Typeface getBoldTypeface() {
        return boldTypeface;
    }

    /**
     * commit writes synchronously, so the new code is on disk before switchStore goes on with its
     * clearing steps.
     */
    public void saveStoreCountryCode(String countryCode, Context context) {
        SharedPreferences config = context.getSharedPreferences("FasciaConfigPrefsFile", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString("StoreCountryCode", countryCode);
        editor.commit();  /* commit writes synchronously */
    }

    public String getBottomNavType() {
        return bottomNavType;
    }

    public String getChromeCastId() {
        return chromeCastId;
    }

    /**
     * Clears per-store state when the requested country differs from storeCountryCode. store must
     * not be null, because equals is called on it. The store-dependent fields are not reloaded
     * here; they keep the old store's values until applyStoreConfig runs.
     */
    public void switchStore(String store, Context context, boolean initial) {
        // Requesting the country already loaded does nothing, including no logout.
        if (!store.equals(storeCountryCode)) {
            TokenStore.clearAllTokens(context);

            TaggStarUiUtil.INSTANCE.clearPreferences(context);

            // Has to come before saveStoreCountryCode, since clearing the preference file
            // afterwards would erase the new code.
            clearPrefs(context);

            AppSettings.clearSettings(context);
            saveStoreCountryCode(store, context);

            // A non-initial switch also throws away caches, repositories and the session built for
            // the previous store.
            if (!initial) {
                // storeId still names the previous store here, because switchStore does not update
                // it, so the cache tied to the old store is the one cleared.
                NavCache.getInstance(NavRemoteSource.getInstance(getInstance().getStoreId())).clear();
                AppConfigRepository2.getInstance().reset();

                // Clears the navigation remote source singleton, called with an empty id.
                NavRemoteSource.getInstance("").clearInstance();
                StoreRepository.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), StoreCache.getInstance()).clear(context);
                RecentlyViewedRepository.getInstance(RecentlyViewedStore.getInstance()).clear(context);
                SearchRepository.getInstance(context, WishListCache.getInstance(), WishListRemote.getInstance(context),
                        context.getResources().getString(R.string.wish_list_on_device_name)).clearCache(context);

                UserDataRepository.getInstance(UserDataRemoteSource.getInstance(AppConfig.getInstance()), UserDataLocalSource.getInstance()).clear(context);

                SearchController.getInstance(ProductRepository2.getInstance(context, ServiceFactory.createSessionProvider().hasValidSession(context)),
                        SearchState.getInstance()
                ).clearState();
                SearchController.reset();
                ServiceFactory.createClient().clear();
                ServiceFactory.createClient().clearCache(context);
                AppConfig.getInstance();
                AppConfig.reset();
                ServiceFactory.createClient().clearCache(context);

                HistoryRepository.getInstance(HistoryStore.getInstance()).clear(context);
                // The store list is refreshed against the AppConfig obtained after the reset
                // above.
                StoreRepository.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), StoreCache.getInstance()).refresh(context);
                // Ends the session and drops the tracked email, so no signed-in identity carries
                // over to the new store.
                ServiceFactory.createSessionProvider().logout(context);
                EcommerceTracker.INSTANCE.setEmail(null);
            }
        }
    }

    /**
     * Returns the whole "stores" array from fascia_properties, one object per store, not only the
     * OAuth2 data of the selected store.
     */
    public JSONArray getOAuth2Json() {
        return stores;
    }

    /**
     * Keeps the value in memory and also persists it under "ga_id". A later clearPrefs erases the
     * persisted copy, but not this field.
     */
    public void setGaId(String gaId, Context context) {
        this.gaId = gaId;
        SharedPreferences sharedPref = context.getSharedPreferences(
                "FasciaConfigPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("ga_id", gaId);
        // apply writes in the background, unlike the commit calls that switchStore relies on.
        editor.apply();
    }

    public String getStoreCountryCode() {
        return storeCountryCode;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    /**
     * Lists each store entry's "country" in file order and leaves out "TH"; for example, entries
     * GB, TH, FR give [GB, FR]. stores must already be loaded.
     */
    public List<String> getAvailableCountries() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < stores.length(); i++) {
            // optString returns "" for an entry without "country", and that empty string is added
            // to the list.
            if (!stores.optJSONObject(i).optString("country").equals("TH")) {
                list.add(stores.optJSONObject(i).optString("country"));
            }
        }
        return list;
    }

    public void setPredictiveAddressAvailable(boolean predictiveAddressAvailable) {
        this.predictiveAddressAvailable = predictiveAddressAvailable;
    }

    public String getCaldetorDataSourceId() {
        return caldetorDataSourceId;
    }

    /**
     * Does nothing for a null context. "stores", "font" and "boldFont" are required: if any is
     * missing, the JSONException skips all later steps, including applying the saved store.
     */
    public void loadFasciaProperties(Context context) {
        if(context != null) {
            // A null result skips the fascia-wide block, but the saved country code is still read
            // and applied.
            JSONObject fasciaProperties = RawResources.readJson(context, R.raw.fascia_properties);
            try {
                if(fasciaProperties != null) {
                    stores = fasciaProperties.getJSONArray("stores");
                }

                if (fasciaProperties != null) {
                    if (!fasciaProperties.isNull("productListingImageLowResWidth")) {
                        lowResWidth = fasciaProperties.getInt("productListingImageLowResWidth");
                    }
                    if (!fasciaProperties.isNull("productListingImageLowResHeight")) {
                        lowResHeight = fasciaProperties.getInt("productListingImageLowResHeight");
                    }
                    if (!fasciaProperties.isNull("productListingImageHighResWidth")) {
                        highResWidth = fasciaProperties.getInt("productListingImageHighResWidth");
                    }
                    if (!fasciaProperties.isNull("productListingImageHighResHeight")) {
                        highResHeight = fasciaProperties.getInt("productListingImageHighResHeight");
                    }
                    if (!fasciaProperties.isNull("fascia")) {
                        fascia = fasciaProperties.getString("fascia");
                    }

                    if (!fasciaProperties.isNull("hasWishlistOnAccount")) {
                        hasWishlistOnAccount = fasciaProperties.getBoolean("hasWishlistOnAccount");
                    }

                    if (!fasciaProperties.isNull("newHomeContentEnabled")) {
                        newHomeContentEnabled = fasciaProperties.getBoolean("newHomeContentEnabled");
                    }

                if(!fasciaProperties.isNull("appNameForContentEditor")) {
                    appNameForContentEditor = fasciaProperties.getString("appNameForContentEditor");

                }

                    if(!fasciaProperties.isNull("facebookAppID")) {
                        facebookAppId = fasciaProperties.getString("facebookAppID");

                    }


                    // An empty font name means the platform default typeface; otherwise the file
                    // is loaded from assets under "fonts/", so "Brand.ttf" becomes
                    // "fonts/Brand.ttf".
                    String fontName = fasciaProperties.getString("font");
                    String boldFontName = fasciaProperties.getString("boldFont");

                    if (!fontName.equals("")) {
                        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                    } else {
                        regularTypeface = Typeface.DEFAULT;
                    }

                    if (!boldFontName.equals("")) {
                        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + boldFontName);
                    } else {
                        boldTypeface = Typeface.DEFAULT_BOLD;
                    }

                    if (!fasciaProperties.isNull("androidPayStoreName")) {
                        androidPayStoreName = fasciaProperties.getString("androidPayStoreName");
                    }

                    if (!fasciaProperties.isNull("chromeCastId")) {
                        chromeCastId = fasciaProperties.getString("chromeCastId");
                    }

                    if (!fasciaProperties.isNull("defaultStore")) {
                        defaultStore = fasciaProperties.getString("defaultStore");
                    }

                    if (!fasciaProperties.isNull("createAccountNeedsAddress")) {
                        createAccountNeedsAddress = fasciaProperties.getBoolean("createAccountNeedsAddress");
                    }

                    // "instoreWifi" is a nested object whose "ssid" and "password" are each
                    // optional.
                    if (!fasciaProperties.isNull("instoreWifi")) {
                        JSONObject configObject = fasciaProperties.getJSONObject("instoreWifi");
                        if (!configObject.isNull("ssid")) {
                            instoreWifiSsid = configObject.getString("ssid");
                        }
                        if (!configObject.isNull("password")) {
                            instoreWifiPassword = configObject.getString("password");
                        }
                    }
                    if (!fasciaProperties.isNull("forceLocaleToStore")) {
                        JSONArray availableLanguages = fasciaProperties.getJSONArray("forceLocaleToStore");
                        Gson gson = new Gson();
                        forceLocaleToStore = gson.fromJson(availableLanguages.toString(), StoreLocale[].class);
                    }
                }

                // Reloads the in-memory country from preferences, which reflects any switchStore
                // call made since the last load.
                storeCountryCode = getStoreCountryCode(context);

                // An empty saved code means no store has been chosen, so every store-dependent
                // field keeps its default.
                if (storeCountryCode != null && !"".equals(storeCountryCode)) {
                    applyStoreConfig(context, storeCountryCode);
                }
            } catch (JSONException e) {
                AppUtils.recordException(e, true);
            }
        }
    }

    /**
     * Boxes the primitive field, so the result is never null; it is false until a store has been
     * applied.
     */
    public Boolean getCustomerAccountsAvailable() {
        return customerAccountsAvailable;
    }

    public String getDefaultStore() {
        return defaultStore;
    }

    public String getDepartmentChannelPhone() {
        return departmentChannelPhone;
    }

    public String getDepartmentChannelTablet() {
        return departmentChannelTablet;
    }

    public String getFaceOfJdApiKey() {
        return faceOfJdApiKey;
    }

    public String getFaceOfJdCampaignName() {
        return faceOfJdCampaignName;
    }

    public String getFaceOfJdChannel() {
        return faceOfJdChannel;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    /** The loyalty product the store's navigation names (its capabilities), kept for the loyalty screens. */
    public void setLoyaltyProduct(String loyaltyProduct) {
        this.loyaltyProduct = loyaltyProduct;
    }

    public String getLoyaltyProduct() {
        return loyaltyProduct;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    /**
     * Prefers the in-memory value, then the saved "ga_id", and returns null when neither has ever
     * been set.
     */
    public String getGaId(Context context) {
        if (gaId != null) {
            return gaId;
        }
        SharedPreferences sharedPref = context.getSharedPreferences(
                "FasciaConfigPrefsFile", Context.MODE_PRIVATE);
        return sharedPref.getString("ga_id", null);
    }

    public String getInstoreWifiPassword() {
        return instoreWifiPassword;
    }

    /** True when a guest who checks out is asked to opt in to marketing (the store's "optInEnabled"). */
    public boolean isOptInEnabled() {
        return optInEnabled;
    }
}
