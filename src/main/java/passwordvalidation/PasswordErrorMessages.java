/*
 * Turns a PasswordValidator error code into a user-facing string from the app's resources. The
 * cases follow the ERROR_ constants one for one; only the length message takes an argument, the
 * configured minimum length.
 */
package passwordvalidation;

import android.content.Context;

import com.jd.vallario.config.password.PasswordConfig;
import com.scotts.menswear.R;

import password.PasswordValidator;

/** The message for the password rule a {@link PasswordValidator} reports broken. */
public final class PasswordErrorMessages {

    /**
     * Static-only holder; never instantiated.
     */
    private PasswordErrorMessages() {
    }

    /**
     * context must be non-null, since every branch calls getString on it; config may be null.
     */
    public static String getErrorMessage(Context context, PasswordConfig config, int errorCode) {
        switch (errorCode) {
            case PasswordValidator.ERROR_EMPTY:
                return context.getString(R.string.password_empty);
            case PasswordValidator.ERROR_LENGTH:
                // The minimum length is formatted into the string; with no config or no length
                // rule it shows 0.
                return context.getString(R.string.password_rule_length,
                        config != null && config.getLength() != null ? config.getLength().getMinCount() : 0);
            case PasswordValidator.ERROR_NUMERICAL:
                return context.getString(R.string.password_rule_numerical);
            case PasswordValidator.ERROR_ALPHABETICAL:
                return context.getString(R.string.password_rule_alphabetical);
            case PasswordValidator.ERROR_UPPER_CASE:
                return context.getString(R.string.password_rule_upper_case);
            case PasswordValidator.ERROR_LOWER_CASE:
                return context.getString(R.string.password_rule_lower_case);
            case PasswordValidator.ERROR_SPECIAL_CHARACTERS:
                return context.getString(R.string.password_rule_special_characters);
            case PasswordValidator.ERROR_WHITE_SPACES:
                return context.getString(R.string.password_rule_white_spaces);
            // Covers ERROR_REPEATED_CHARACTERS and any other unmatched code, so an unknown value
            // still gets the repeated-characters message.
            default:
                return context.getString(R.string.password_rule_repeated);
        }
    }
}
