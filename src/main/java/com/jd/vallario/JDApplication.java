package com.jd.vallario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import app.caldetor.CaldetorMediaClient;
import app.mesh.CredentialsProviderDefault;

import app.mesh.FasciaConfig2;
import app.mesh.RemoteConfigManager;
import app.network2.RetrofitFactory;
import config.AppConfig;
import config.SessionInfo;

/**
 * The application: builds the Hilt graph ({@link HiltBaseApplication}), loads the stores' properties and points the
 * legacy core at the saved store: the session's base URL (the `vallario.baseUrl` setting, the Mesh root), api key,
 * credentials and client.
 */
public class JDApplication extends HiltBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FasciaConfig2.getInstance().loadFasciaProperties(this);
        RemoteConfigManager.getInstance().initDefaults();
    }

    /** Points the legacy core at the saved store (called by the start once a store is chosen). */
    public void configureStore() {
        FasciaConfig2 fascia = FasciaConfig2.getInstance();
        fascia.loadFasciaProperties(this);
        // An unset root gives an empty base URL. A trailing slash is cut, e.g. "a/b/" becomes
        // "a/b".
        String root = System.getProperty("vallario.baseUrl", "");
        SessionInfo session = SessionInfo.getInstance();
        // Locale.ROOT keeps the lower-casing the same on every device language, e.g. with the
        // Turkish dotless i.
        String country = fascia.getStoreCountryCode(this).toLowerCase(java.util.Locale.ROOT);
        session.setBaseUrl(root.endsWith("/") ? root.substring(0, root.length() - 1) : root, "mesh", country);
        session.setApiVersion("android");
        session.setHost(fascia.getApiKeyOAuth());
        session.setStoreId(fascia.getStoreId());
        // the campaign host (Face of JD, My Styles stories): campaigns/{partner}/… with the store's key, under the same root
        session.setImageBaseUrl(root.endsWith("/") ? root.substring(0, root.length() - 1) : root);
        session.setPartnerId(fascia.getAffiliateId());
        session.setToken(fascia.getApiKeyOAuth());
        session.setSupportedLocales(Collections.emptyList());
        AppConfig.getInstance().setSearchUrl(fascia.getStoreId());
        CaldetorMediaClient.setAccountId(fascia.getCaldetorDataSourceId()); // the store's social images (Caldetor)
        // the store's API key pair is kept on the device the first time, then restored into the session
        JSONArray values = fascia.getOAuth2Values();
        List<String> keys = new ArrayList<>();
        // A null array gives an empty key list. optString turns any entry into text and does not
        // throw.
        for (int i = 0; values != null && i < values.length(); i++) {
            keys.add(values.optString(i));
        }
        new CredentialsProviderDefault(new CountryDataSourceImpl(this)).getCredential(keys, fascia.getOAuth2StoreCredential());
        new SessionStore().restoreSession(this);
        // Configured last, from the session's getters, so it sees every value set and restored
        // above.
        RetrofitFactory.configure(session.getBaseUrl(), session.getApiVersion(), session.getHost(),
                session.getConfiguration().getName(), session.getConfiguration().getValue(), session.getStoreId(),
                session.getSupportedLocales(), false);
    }
}
