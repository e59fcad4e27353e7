/*
 * Loads remote configuration items once, keeps them in memory, and turns the gift card, loyalty
 * and third-party app entries into typed objects for the getters. fetchConfigs returns the cached
 * list if there is one. Otherwise it asks the repository, using a flag to block overlapping
 * requests, then stores the response, applies it and passes it to the caller. checkBalance sends a
 * card number to the repository's latest-version lookup and has its own in-flight flag. The
 * getters return null until a successful fetch has applied a matching item.
 */
package app.config2;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.logging.NetworkStatus2;

import app.callback.ResultCallback;

import config.AppConfig;
import app.config.ConfigItem;
import app.config.LoyaltyConfig;
import app.config.ThirdPartyConfig;
import app.config.VersionUpdate;

import app.config3.AppConfigRepository2;

import app.giftcard.GiftCardConfig;

import java.util.List;

@Instrumented
public class ConfigManager {
    public static String giftCardConfigKey = "GiftCardConfig";
    public static String loyaltyConfigKey = "loyalty";
    public static String appConfigKey = "AppConfig";

    private GiftCardConfig giftCardConfig;
    private LoyaltyConfig loyaltyConfig;
    private ThirdPartyConfig appConfig;
    private AppConfigRepository2 api;
    private static ConfigManager instance;
    private boolean fetchingConfigs;
    private boolean checkingBalance;

    public ThirdPartyConfig getAppConfig() {
        return appConfig;
    }

    private ConfigManager(AppConfigRepository2 api) {
        this.api = api;
    }

    private List<ConfigItem> configs;

    /**
     * Each item's id is matched case-insensitively against the three keys, so "giftcardconfig"
     * selects GiftCardConfig. Items with any other id are ignored. A later item with the same id
     * overwrites the earlier one.
     */
    private void applyConfigs(List<ConfigItem> configs){
        for (ConfigItem configItem : configs) {
            if (configItem.getId().equalsIgnoreCase(giftCardConfigKey)) {
                giftCardConfig = com.newrelic.agent.android.instrumentation.GsonInstrumentation.fromJson(new Gson(), configItem.getConfiguration(), GiftCardConfig.class);
            } else if (configItem.getId().equalsIgnoreCase(loyaltyConfigKey)) {
                loyaltyConfig = com.newrelic.agent.android.instrumentation.GsonInstrumentation.fromJson(new Gson(), configItem.getConfiguration(), LoyaltyConfig.class);
            } else if (configItem.getId().equalsIgnoreCase(appConfigKey)) {
                appConfig = com.newrelic.agent.android.instrumentation.GsonInstrumentation.fromJson(new Gson(), configItem.getConfiguration(), ThirdPartyConfig.class);
                // When the parsed app config carries a site key, that key is also pushed into the
                // global AppConfig as the tracking id. The null checks skip this when the JSON
                // gives no object or no key.
                if (appConfig != null && appConfig.getTaggStarSiteKey() != null)
                    AppConfig.getInstance().setTrackingId(appConfig.getTaggStarSiteKey());
            }
        }
    }

    /**
     * Creates the single instance lazily, without synchronization. The repository passed on the
     * first call is kept, and later arguments are ignored.
     */
    public static ConfigManager getInstance(AppConfigRepository2 api) {
        if (instance == null) instance = new ConfigManager(api);
        return instance;
    }

    public void fetchConfigs(NetworkStatus2 networkStatus,ResultCallback<List<ConfigItem>> callback) {
        // Once a list is cached, later calls re-apply it and answer synchronously, without
        // checking connectivity or touching the network.
        if(configs != null){
            applyConfigs(configs);
            callback.onSuccess(configs);
            return;
        }
        if (!networkStatus.isOnline()) {
            callback.onError(1);
        } else {
            // While a fetch is in flight, a second caller's request is dropped. Its callback never
            // gets success or error.
            if (!fetchingConfigs) {
                fetchingConfigs = true;
                api.fetchAppConfiguration(networkStatus,new ResultCallback<List<ConfigItem>>() {
                    @Override
                    public void onSuccess(List<ConfigItem> configItems) {
                        // The flag is cleared first, so an exception in applyConfigs or in the
                        // caller's callback still lets later fetches run.
                        fetchingConfigs = false;

                        configs = configItems;

                        applyConfigs(configs);

                        callback.onSuccess(configs);
                    }

                    @Override
                    public void onError(int errorCode) {
                        fetchingConfigs = false;
                        callback.onError(errorCode);
                    }
                });
            }
        }

    }

    public GiftCardConfig getGiftCardConfig() {
        return giftCardConfig;
    }

    public void checkBalance(NetworkStatus2 networkStatus,String cardNumber, ResultCallback<VersionUpdate> callback) {
        if (!networkStatus.isOnline()) {
            callback.onError(1);
        } else {
            // Follows the same in-flight rule as fetchConfigs: an overlapping call gets no
            // callback, and the flag is reset on both success and error.
            if (!checkingBalance) {
                checkingBalance = true;
                api.fetchLatestVersion(networkStatus,cardNumber, new ResultCallback<VersionUpdate>() {
                    @Override
                    public void onSuccess(VersionUpdate versionUpdate) {
                        checkingBalance = false;
                        callback.onSuccess(versionUpdate);
                    }

                    @Override
                    public void onError(int errorCode) {
                        checkingBalance = false;
                        callback.onError(errorCode);
                    }
                });
            }
        }

    }

    public LoyaltyConfig getLoyaltyConfig() {
        return loyaltyConfig;
    }
}
