/*
 * Reads and writes session data kept in shared preferences: a token store for access and refresh
 * tokens, their expiry times and the customer id, plus a separate flag for a location pop-up.
 * Every reader returns null, zero or false when no context is given, so callers see an empty
 * session. A session counts as present only when a customer id is stored and the refresh token's
 * expiry has not passed. It also picks a primary address from a list.
 */
package app.customer;

import android.content.Context;
import android.content.SharedPreferences;

import app.auth.AuthToken;
import app.data.model.CustomerAddress;
import config.AppConfig;

import java.util.List;

public final class TokenStore {
    private static final TokenStore INSTANCE = new TokenStore();

    private TokenStore() {

    }

    public static TokenStore getInstance() {
        return INSTANCE;
    }

    /**
     * Static counterpart of clearTokenPrefs; commit writes synchronously, unlike the apply used in
     * saveToken.
     */
    public static void clearAllTokens(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("oauth2.0token", 0).edit();
            editor.clear();
            editor.commit();
        }
    }

    public void clearTokenPrefs(Context context) {
        if (context != null) {
            context.getSharedPreferences("oauth2.0token", 0)
                    .edit()
                    .clear()
                    .commit();
        }
    }

    public String getAccessToken(Context context) {
        if (context != null) {
            return context.getSharedPreferences("oauth2.0token", 0)
                    .getString("token", null);
        }
        return null;
    }

    public long getTokenExpiry(Context context) {
        if (context != null) {
            return context.getSharedPreferences("oauth2.0token", 0)
                    .getLong("token_expiry", 0L);
        }
        return 0L;
    }

    public CustomerAddress findAddressByType(List<CustomerAddress> list, String type) {
        if (list == null || type == null) {
            return null;
        }
        // Only these two type strings are accepted; any other returns null before scanning.
        if (!type.equals("billingAddress") && !type.equals("deliveryAddress")) {
            return null;
        }
        // Returns the first matching primary address in list order, so later matches are ignored.
        for (CustomerAddress address : list) {
            if (type.equals("billingAddress") && address.isPrimaryBillingAddress()) {
                return address;
            }
            if (type.equals("deliveryAddress") && address.isPrimaryAddress()) {
                return address;
            }
        }
        return null;
    }

    public String getStoredCustomerId(Context context) {
        if (context != null) {
            return context.getSharedPreferences("oauth2.0token", 0)
                    .getString("customer_id", null);
        }
        return null;
    }

    public String getStoredRefreshToken(Context context) {
        if (context != null) {
            return context.getSharedPreferences("oauth2.0token", 0)
                    .getString("refresh_token", null);
        }
        return null;
    }

    public boolean isTokenFresh(AuthToken token) {
        // Expiry must be in epoch milliseconds to compare with currentTimeMillis; a token exactly
        // at its expiry still counts as fresh.
        return token != null && System.currentTimeMillis() <= token.getAccessExpiresAt();
    }

    public boolean hasPopUpClicked(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_location_pop_up", 0)
                    .getBoolean("popUpClicked", false);
        }

        return false;
    }

    public boolean hasSession(Context context) {
        return context != null
                && getStoredCustomerId(context) != null
                && isRefreshTokenStillValid(context);
    }

    public boolean isRefreshTokenStillValid(Context context) {
        boolean valid = false;
        if (context != null) {
            long expiry = context.getSharedPreferences("oauth2.0token", 0)
                    .getLong("refreshTokenExpiry", 0L);
            // With no stored expiry the default 0 is in the past, so a missing refresh token is
            // treated as expired.
            valid = System.currentTimeMillis() <= expiry;
        }
        return valid;
    }


    public void saveToken(Context context, AuthToken authToken) {

        if (context != null) {
            SharedPreferences.Editor editor =
                    context.getSharedPreferences("oauth2.0token", 0).edit();

            editor.putString("refresh_token", authToken.getRefreshToken());
            editor.putString("token", authToken.getAccessToken());
            editor.putLong("token_expiry", authToken.getAccessExpiresAt());
            editor.putLong("refreshTokenExpiry", authToken.getRefreshExpiresAt());

            // The full customer id is stored as given, and its last slash-separated segment is
            // stored separately under customer_id, which hasSession checks.
            editor.putString("customer_id_with_url", authToken.getCustomerId());

            String customerId = authToken.getCustomerId();
            // For example, an id of a/b/123 splits into three parts and stores 123, while an id
            // with no slash is stored whole.
            String[] parts = customerId.split("/");
            String lastPart = parts[parts.length - 1];

            editor.putString("customer_id", lastPart);

            editor.apply();

            // The access token is also pushed into AppConfig's client id after the preference
            // writes are queued.
            AppConfig.getInstance().setClientId(authToken.getAccessToken());

        }

    }


    public void markPopUpClicked(Context context) {
        // Sets the flag that hasPopUpClicked reads, in the separate pop-up preferences file.
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_location_pop_up", 0).edit();
        editor.putBoolean("popUpClicked", true);
        editor.apply();
    }

}
