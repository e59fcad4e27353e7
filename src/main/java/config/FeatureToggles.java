package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.scotts.menswear.R;

/** The product overview's feature switches, read from Remote Config (feature_product_offers,
 * feature_exclusive_badge), its defaults those of the app's defaults resource. */
public class FeatureToggles {

    private static FeatureToggles instance;

    public static synchronized FeatureToggles getInstance() {
        if (instance == null) {
            instance = new FeatureToggles();
            // Defaults are set once, on first use. The call is asynchronous, so a read straight
            // after it may still see Remote Config's own false.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        }
        return instance;
    }

    public boolean isOffersEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("feature_product_offers");
    }

    /**
     * Each read goes to Remote Config, so its current activated value is returned.
     */
    public boolean isExclusiveBadgeEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("feature_exclusive_badge");
    }
}
