/*
 * Keeps each account's credential pair in private preferences under two keys: the account name
 * plus .0 for the access token and plus .1 for the refresh token, so an account store uses store.0
 * and store.1.
 */
package com.jd.vallario;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/** The device's store of the credential pairs the app keeps per account name (the store's OAuth2 credential). */
public class CountryDataSourceImpl implements CredentialStore {
    private static final String PREFS_NAME = "CredentialStore";
    private final SharedPreferences preferences;

    public CountryDataSourceImpl(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public List<String> loadValues(String accountName) {
        // An unsaved value reads as empty, so the list always holds two entries.
        return Arrays.asList(preferences.getString(accountName + ".0", ""), preferences.getString(accountName + ".1", ""));
    }

    @Override
    public void saveValues(String accountName, String accessToken, String refreshToken) {
        preferences.edit().putString(accountName + ".0", accessToken).putString(accountName + ".1", refreshToken).apply();
    }
}
