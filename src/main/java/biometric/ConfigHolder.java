package biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

/** Tells whether this device can check the customer's biometrics (enrolled fingerprint or face, usable hardware). */
public final class ConfigHolder {

    public static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() { }

    public boolean isBiometricAvailable(Context context) {
        // BiometricManager.canAuthenticate() needs API 29. On API 28 this answers false, although
        // BiometricAuthenticator prompts there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        // Any answer other than success, such as no hardware or nothing enrolled, gives false.
        return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
