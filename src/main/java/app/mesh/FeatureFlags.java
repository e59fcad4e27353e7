/*
 * Holds on/off feature switches in one lazily created shared object. Every flag starts false
 * except the one behind isAccountHubEnabled. RemoteConfigManager writes most flags through the
 * setters each time a remote config fetch completes, so reads made before that see the defaults.
 */
package app.mesh;

public final class FeatureFlags {

    private static FeatureFlags instance;

    /**
     * Has no setter here, so isAccountHubEnabled returns true for the object's whole lifetime.
     */
    private boolean defaultOn = true;

    private boolean redEyeEnabled;
    private boolean instoreMode;

    private boolean faceOfJd;
    private boolean rmsPayment;
    private boolean relyPayment;
    private boolean klarnaInstore;
    private boolean connectInstoreWifi;
    private boolean hoolahPayment;
    private boolean clearpayExpress;
    private boolean contentEditorV2;
    private boolean loyaltyEnabled;
    /**
     * Set from remote config, separately from FasciaConfig2's per-store idealPayEnabled; callers
     * may need to check both.
     */
    private boolean idealPaymentEnabled;
    private boolean rendavoEnabled;
    /**
     * RemoteConfigManager sets this from its Google Pay toggle; it is independent of
     * FasciaConfig2's per-store googlePayEnabled.
     */
    private boolean googleWallet;
    /**
     * Comes from remote config, while FasciaConfig2.isNikeConnectedEnabled comes from the store
     * entry; the two are stored and read separately.
     */
    private boolean nikeConnectedEnabled;

    private FeatureFlags() { }

    /**
     * Synchronized so that concurrent first calls share one instance, the same object
     * RemoteConfigManager updates.
     */
    public static synchronized FeatureFlags getInstance() {
        if (instance == null) {
            instance = new FeatureFlags();
        }
        return instance;
    }

    public void setRedEyeEnabled(boolean redEyeEnabled) {
        this.redEyeEnabled = redEyeEnabled;
    }

    public void setIdealPaymentEnabled(boolean idealPaymentEnabled) {
        this.idealPaymentEnabled = idealPaymentEnabled;
    }

    public boolean isInstoreMode() {
        return instoreMode;
    }

    public boolean isFaceOfJd() {
        return faceOfJd;
    }

    public boolean isRelyPayment() {
        return relyPayment;
    }

    public boolean isRmsPayment() {
        return rmsPayment;
    }

    public boolean isKlarnaInstore() {
        return klarnaInstore;
    }

    public boolean isConnectInstoreWifi() {
        return connectInstoreWifi;
    }

    public boolean isHoolahPayment() {
        return hoolahPayment;
    }

    public boolean isClearpayExpress() {
        return clearpayExpress;
    }

    public boolean isLoyaltyEnabled() {
        return loyaltyEnabled;
    }

    public boolean isRendavoEnabled() {
        return rendavoEnabled;
    }

    public boolean isIdealPaymentEnabled() {
        return idealPaymentEnabled;
    }

    public boolean isGoogleWallet() {
        return googleWallet;
    }

    public boolean isNikeConnectedEnabled() {
        return nikeConnectedEnabled;
    }

    public void setLoyaltyEnabled(boolean loyaltyEnabled) {
        this.loyaltyEnabled = loyaltyEnabled;
    }

    public void setRendavoEnabled(boolean rendavoEnabled) {
        this.rendavoEnabled = rendavoEnabled;
    }

    public void setNikeConnectedEnabled(boolean nikeConnectedEnabled) {
        this.nikeConnectedEnabled = nikeConnectedEnabled;
    }

    public void setRmsPayment(boolean enabled) {
        this.rmsPayment = enabled;
    }

    public void setRelyPayment(boolean enabled) {
        this.relyPayment = enabled;
    }

    public void setKlarnaInstore(boolean enabled) {
        this.klarnaInstore = enabled;
    }

    public void setConnectInstoreWifi(boolean enabled) {
        this.connectInstoreWifi = enabled;
    }

    public void setInstoreMode(boolean enabled) {
        this.instoreMode = enabled;
    }

    public void setHoolahPayment(boolean enabled) {
        this.hoolahPayment = enabled;
    }

    /** The account hub (the account summary straight after sign-in) is on unless a store turns it off. */
    public boolean isAccountHubEnabled() {
        return defaultOn;
    }

    public boolean isContentEditorV2() {
        return contentEditorV2;
    }

    public void setContentEditorV2(boolean enabled) {
        this.contentEditorV2 = enabled;
    }

    public void setClearpayExpress(boolean enabled) {
        this.clearpayExpress = enabled;
    }

    public void setGoogleWallet(boolean googleWallet) {
        this.googleWallet = googleWallet;
    }
}
