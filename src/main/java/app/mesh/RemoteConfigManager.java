/*
 * Bridges Firebase Remote Config to FeatureFlags. initDefaults must run first: it obtains the
 * FirebaseRemoteConfig instance and registers in-app defaults from an XML resource. fetchConfig
 * uses that instance, so calling it earlier dereferences a null field. After a fetch-and-activate
 * completes, each toggle is read by a key taken from string resources and pushed into the matching
 * FeatureFlags setter.
 */
package app.mesh;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.scotts.menswear.R;

import app.tracking2.EcommerceTracker;

public class RemoteConfigManager {

    private static RemoteConfigManager instance;

    /**
     * Null until initDefaults assigns it.
     */
    private FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {}

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * Applies the toggles whether or not the fetch succeeded. A failed fetch therefore still
     * leaves FeatureFlags holding the currently active values, either an earlier activation's or
     * the XML defaults. The logged boolean is true when this call activated newly fetched values.
     */
    private void onFetchComplete(AppCompatActivity activity, Task<Boolean> task) {
        if (task.isSuccessful()) {
            Log.d("RemoteConfig", "Config params updated: " + task.getResult().booleanValue());
        } else {
            Log.d("RemoteConfig", "Config params not successful");
        }
        applyFeatureToggles(activity);
    }

    private void applyClearpayExpress(boolean show) {
        FeatureFlags.getInstance().setClearpayExpress(show);
    }

    private void applyConnectInstoreWifi(boolean show) {
        FeatureFlags.getInstance().setConnectInstoreWifi(show);
    }

    private void applyContentEditorV2(boolean show) {
        FeatureFlags.getInstance().setContentEditorV2(show);
    }

    private void applyGooglePay(boolean show) {
        FeatureFlags.getInstance().setGoogleWallet(show);
    }

    private void applyHoolahPayment(boolean show) {
        FeatureFlags.getInstance().setHoolahPayment(show);
    }

    private void applyIdealPayment(boolean show) {
        FeatureFlags.getInstance().setIdealPaymentEnabled(show);
    }

    private void applyInstoreMode(boolean show) {
        FeatureFlags.getInstance().setInstoreMode(show);
    }

    private void applyNikeConnected(boolean show) {
        FeatureFlags.getInstance().setNikeConnectedEnabled(show);
    }

    private void applyKlarnaInstore(boolean show) {
        FeatureFlags.getInstance().setKlarnaInstore(show);
    }

    private void applyLoyalty(boolean loyaltyEnabled) {
        FeatureFlags.getInstance().setLoyaltyEnabled(loyaltyEnabled);
    }

    private void applyRendavo(boolean rendavoEnabled) {
        FeatureFlags.getInstance().setRendavoEnabled(rendavoEnabled);
    }

    private void applyRmsPayment(boolean show) {
        FeatureFlags.getInstance().setRmsPayment(show);
    }

    /**
     * Tracking is only switched on here; a false value updates the flag but does not turn tracking
     * off.
     */
    private void applyRedEye(boolean show) {
        FeatureFlags.getInstance().setRedEyeEnabled(show);
        if (show) {
            EcommerceTracker.INSTANCE.enableTracking();
        }
    }

    private void applyRelyPayment(boolean show) {
        FeatureFlags.getInstance().setRelyPayment(show);
    }

    public void fetchConfig(AppCompatActivity activity) {
        Task<Boolean> fetchAndActivate = remoteConfig.fetchAndActivate();
        // Registering with the activity ties the listener to its lifecycle. The listener is
        // removed when the activity stops, so the toggles are not applied if the fetch finishes
        // after that.
        fetchAndActivate.addOnCompleteListener(activity, task -> RemoteConfigManager.this.onFetchComplete(activity, task));
    }

    public void initDefaults() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The defaults are set asynchronously. For a key absent from both the fetched values and
        // these defaults, getBoolean returns false.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /**
     * Reads the active value for each key at the moment the fetch completes and overwrites the
     * matching flag, so every listed flag reflects that activation, including flags switched back
     * to false.
     */
    private void applyFeatureToggles(Context activity) {
        applyRedEye(remoteConfig.getBoolean(activity.getString(R.string.feature_toggle_redeye)));
        applyInstoreMode(remoteConfig.getBoolean(activity.getString(R.string.feature_toggle_instore_mode)));
        applyKlarnaInstore(remoteConfig.getBoolean(activity.getString(R.string.feature_toggle_klarna_instore)));
        applyHoolahPayment(remoteConfig.getBoolean(activity.getString(R.string.feature_hoolah_payment)));
        applyRelyPayment(remoteConfig.getBoolean(activity.getString(R.string.feature_toggle_rely_payment)));
        applyRmsPayment(remoteConfig.getBoolean(activity.getString(R.string.feature_rms_payment)));
        applyGooglePay(remoteConfig.getBoolean(activity.getString(R.string.feature_googlepay_payment)));
        applyLoyalty(remoteConfig.getBoolean(activity.getString(R.string.feature_loyalty_enabled)));
        applyRendavo(remoteConfig.getBoolean(activity.getString(R.string.feature_rendavo_enabled)));
        applyIdealPayment(remoteConfig.getBoolean(activity.getString(R.string.feature_ideal_payment_enabled)));
        applyConnectInstoreWifi(remoteConfig.getBoolean(activity.getString(R.string.feature_connect_instore_wifi)));
        applyContentEditorV2(remoteConfig.getBoolean(activity.getString(R.string.feature_content_editor_v2)));
        applyClearpayExpress(remoteConfig.getBoolean(activity.getString(R.string.feature_clearpay_express_payment_enabled)));
        applyNikeConnected(remoteConfig.getBoolean(activity.getString(R.string.feature_is_nike_connected_enabled)));
    }
}
