/*
 * Holds the token endpoint's JSON response, with Gson mapping each wire name to its field. The two
 * lifetimes are in seconds: TokenAuthenticator2.storeToken multiplies them by 1000 and adds the
 * current time before writing the results into accessExpiresAt and refreshExpiresAt.
 */
package app.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @SerializedName("expires_in")
    @Expose
    private long expiresIn;

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("refresh_expires_in")
    @Expose
    private long refreshExpiresIn;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    @SerializedName("customerID")
    @Expose
    private String customerId;

    /**
     * These fields carry no wire name. They stay 0 after parsing until the setters run.
     */
    private long accessExpiresAt;
    private long refreshExpiresAt;

    public String getAccessToken() { return accessToken; }
    public long getAccessExpiresAt() { return accessExpiresAt; }
    public String getCustomerId() { return customerId; }
    public long getExpiresIn() { return expiresIn; }
    public long getRefreshExpiresIn() { return refreshExpiresIn; }
    public String getRefreshToken() { return refreshToken; }
    public long getRefreshExpiresAt() { return refreshExpiresAt; }

    /**
     * The value is stored as given. storeToken passes an absolute epoch time in milliseconds, not
     * a remaining duration.
     */
    public void setAccessExpiresAt(long millisUntilExpiry) {
        accessExpiresAt = millisUntilExpiry;
    }

    public void setRefreshExpiresAt(long millisUntilExpiry) {
        refreshExpiresAt = millisUntilExpiry;
    }
}
