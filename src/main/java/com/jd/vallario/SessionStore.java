/*
 * Mutable holder for session values with plain getters and setters, plus restoreSession, which
 * reads a stored username and password and, when both are non-empty, publishes them to SessionInfo
 * as a StringPair. restoreSession does not set any field of this object.
 */
package com.jd.vallario;

import android.content.Context;

import app.mesh.FasciaConfig2;
import app.network.StringPair;
import app.util2.AppUtils;
import com.vallario.domain.entities.auth.Credentials;
import config.SessionInfo;

public class SessionStore {
    private String accessToken;
    private String refreshToken;
    private String customerId;
    private String deviceId;
    private String email;
    private String sessionKey;

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Any exception, including a credentials array shorter than two entries or a null entry, is
     * caught and passed to AppUtils.recordException with true instead of reaching the caller.
     */
    public void restoreSession(Context context) {
        try {
            String[] credentials = CredentialReader
                    .of(new CountryDataSourceImpl(context))
                    .read(FasciaConfig2.getInstance().getOAuth2StoreCredential());
            // The key that selects the stored credential comes from the FasciaConfig2 singleton;
            // index 0 is read as the username and index 1 as the password.
            String username = credentials[0];
            String password = credentials[1];
            // Both values must be non-empty; if either is an empty string, SessionInfo is left
            // unchanged.
            if (!username.equals("") && !password.equals("")) {
                StringPair stringPair = new StringPair(
                        username,
                        password
                );
                SessionInfo.getInstance().setConfiguration(stringPair);
                // the created instance is not kept
                new Credentials(
                        username,
                        password
                );
            }

        } catch (Exception e) {
            AppUtils.recordException(e, true);
        }
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    public void setEmail(String email){
        this.email = email;
    }
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
