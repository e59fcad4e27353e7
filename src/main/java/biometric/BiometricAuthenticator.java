/*
 * Below API 28 it reports onUnsupported and shows nothing. Otherwise it builds a BiometricPrompt
 * with a title, an optional subtitle, a description and a negative button. It keeps a fresh
 * CancellationSignal for cancel, and runs the prompt with every callback on the context's main
 * executor. Three system error codes go to their own callbacks. Every other error, and a tap on
 * the negative button as BIOMETRIC_ERROR_USER_CANCELED, goes to onAuthenticationError.
 */
package biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

/** Shows the system's biometric prompt and reports its outcome to a {@link BiometricCallback}. */
public class BiometricAuthenticator {

    /**
     * Replaced on each authenticate call, so cancel stops only the latest prompt; before the first
     * call it is null and cancel does nothing.
     */
    private CancellationSignal cancellation;

    public void authenticate(Context context, String title, String subtitle, String description, String negativeText,
                             final BiometricCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            callback.onUnsupported();
            return;
        }
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(context).setTitle(title);
        // A null or empty subtitle is left unset.
        if (subtitle != null && !subtitle.isEmpty()) {
            builder.setSubtitle(subtitle);
        }
        builder.setDescription(description);
        // BiometricPrompt.Builder.build requires a negative button, so this step must come before
        // build.
        builder.setNegativeButton(negativeText, context.getMainExecutor(),
                (dialog, which) -> callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, negativeText));
        cancellation = new CancellationSignal();
        builder.build().authenticate(cancellation, context.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                switch (errorCode) {
                    case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
                        callback.onNoBiometricsEnrolled();
                        break;
                    case BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                        callback.onHardwareUnavailable();
                        break;
                    case BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT:
                        callback.onNoHardware();
                        break;
                    default:
                        callback.onAuthenticationError(errorCode, errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onAuthenticationHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onAuthenticationSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationFailed();
            }
        });
    }

    /**
     * Cancelling the signal tells the system to close the running prompt.
     */
    public void cancel() {
        if (cancellation != null) {
            cancellation.cancel();
        }
    }
}
