package settings;

import android.content.Context;

import com.scotts.menswear.R;
import java.util.Locale;
import config.SessionInfo;

/**
 * Texts of the app's numbered form messages: message {@code id} is the string resource named by
 * {@link #getKey(int)}; an unknown one reads as the general error.
 */
public final class AppSettings {

    private static final String MESSAGE_KEY_PREFIX = "form_message_";

    private AppSettings() {
    }

    /**
     * Example: id 12 gives the resource name form_message_12.
     */
    public static String getKey(int id) {
        return MESSAGE_KEY_PREFIX + id;
    }

    public static String getTextForKey(Context context, String key) {
        // getIdentifier returns 0 when no string resource has that name; the general error text is
        // used then.
        int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return context.getString(resId != 0 ? resId : R.string.error);
    }

    public static String getText(Context context, int id) {
        return getTextForKey(context, getKey(id));
    }


    /** Whether a size dialog is open already (a second tap must not open another over it). */
    public static boolean isValid(com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /** {@code dp} density-independent pixels in the screen's pixels. */
    public static int dpToPx(int dp) {
        return common.AppSettings.dpToPx(dp);
    }

    /**
     * Whether a banner is shown to the customer: a banner only for premium (loyalty) members is hidden once the member
     * period has ended (or there is none), one only for non-members while it runs.
     */
    public static boolean isBannerVisible(app.config.Banner2 banner, boolean memberPeriodEnded) {
        if (banner.isOnlyForPremiumMembers() && memberPeriodEnded) {
            return false;
        }
        // A premium-only banner is hidden when the period has ended, and a non-premium-only one
        // while it runs. A banner flagged as both is always hidden; one flagged as neither is
        // always shown.
        return !(banner.isOnlyForNonPremiumMembers() && !memberPeriodEnded);
    }

    /** The language the app runs in: the store session's language, else the device's. */
    public static String getLanguage(Context context) {
        String language = SessionInfo.getInstance().getLanguage();
        // An empty session language falls back too, not only a missing one.
        if (language == null || language.isEmpty()) {
            // Index 0 is the highest-priority locale in the configuration's list.
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            language = locale.getLanguage();
        }
        return language;
    }

    /** A phone-sized screen (narrower than a tablet's 600dp). */
    public static boolean isPhone(Context context) {
        return !common.AppSettings.isTablet(context);
    }

    /** What a valid email address looks like. */
    public static final java.util.regex.Pattern EMAIL_PATTERN = android.util.Patterns.EMAIL_ADDRESS;

    /** The error code of the app's own form checks: check 1 is the email address. */
    public static final int ERROR_INVALID_EMAIL = 1001;

    public static int getErrorCode(int check) {
        // Only check 1 is mapped, to 1001; other check numbers pass through unchanged. This keeps
        // the email check apart from the no-connection code 1.
        return check == 1 ? ERROR_INVALID_EMAIL : check;
    }

    /** The message resource of a failed request's error code: no connection (1), else the general error. */
    public static int getErrorStringRes(int errorCode) {
        return errorCode == 1 ? R.string.check_internet : R.string.error;
    }

    /** The message of an error code: the app's own checks, no connection (1), else the general error. */
    public static String getErrorMessage(Context context, int errorCode) {
        // Only 1001 gets the email text; every code other than 1 and 1001 reads as the general
        // error.
        if (errorCode == ERROR_INVALID_EMAIL) {
            return context.getString(R.string.gift_card_email_error);
        }
        return context.getString(errorCode == 1 ? R.string.check_internet : R.string.error);
    }

    /** A large screen: at least 600dp on its shortest side. */
    public static boolean isLargeScreen(Context context) {
        return common.AppSettings.isTablet(context);
    }

    /** The store's password policy as an HTML list of the rules a new password must keep. */
    public static String getPasswordRules(Context context, com.jd.vallario.config.password.PasswordConfig config) {
        StringBuilder html = new StringBuilder();
        if (config != null) {
            // A rule line is added only when its section exists and is marked required; a null
            // config gives an empty string.
            if (config.getLength() != null && config.getLength().getRequired() == com.jd.vallario.config.password.RequiredEnum.YES) {
                // Each line is "&#8226; " plus the rule text plus "<br/>", a bullet and a line
                // break for HTML display. minCount fills the length text's placeholder.
                html.append("&#8226; ").append(context.getString(R.string.password_rule_length, config.getLength().getMinCount())).append("<br/>");
            }
            if (config.getNumerical() != null && config.getNumerical().getRequired() == com.jd.vallario.config.password.RequiredEnum.YES) {
                html.append("&#8226; ").append(context.getString(R.string.password_rule_numerical)).append("<br/>");
            }
            if (config.getUpperCaseAlphabetical() != null && config.getUpperCaseAlphabetical().getRequired() == com.jd.vallario.config.password.RequiredEnum.YES) {
                html.append("&#8226; ").append(context.getString(R.string.password_rule_upper_case)).append("<br/>");
            }
            if (config.getLowerCaseAlphabetical() != null && config.getLowerCaseAlphabetical().getRequired() == com.jd.vallario.config.password.RequiredEnum.YES) {
                html.append("&#8226; ").append(context.getString(R.string.password_rule_lower_case)).append("<br/>");
            }
            if (config.getSpecialCharacters() != null && config.getSpecialCharacters().getRequired() == com.jd.vallario.config.password.RequiredEnum.YES) {
                html.append("&#8226; ").append(context.getString(R.string.password_rule_special_characters)).append("<br/>");
            }
        }
        return html.toString();
    }

    /** Receives a price as shown: the regular price, and the sale price when the product is reduced (else null). */
    public interface PriceCallback {
        void onPrices(String price, String salePrice);
    }

    /** A restricted device (the store's own in-store device) may not offer a pay-later account. */
    public static boolean isRestrictedDevice(Context context) {
        // Reads only the in-store mode flag; the context is not used.
        return app.mesh.FeatureFlags.getInstance().isInstoreMode();
    }
}
