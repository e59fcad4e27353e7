/*
 * Holds the token data of an OAuth response, which Gson fills from JSON keys such as access_token,
 * refresh_token and expires_in through the @SerializedName fields. expiresIn and refreshExpiresIn
 * have getters but no setters, so only deserialization fills them. The two expiry-time fields have
 * no JSON name and get a value only through their setters.
 */
package com.vallario.data.entities.oauth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AccessToken {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    private long accessTokenExpiryTime;
    @SerializedName("customerID")
    @Expose
    private String customerID;
    /**
     * Expiry time
     */
    @SerializedName("expires_in")
    @Expose
    private long expiresIn;
    /**
     * Refresh expiry time
     */
    @SerializedName("refresh_expires_in")
    @Expose
    private long refreshExpiresIn;
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;
    /**
     * Stays 0 until setRefreshTokenExpiryTime is called, just as accessTokenExpiryTime does.
     */
    private long refreshTokenExpiryTime;


    public final String getAccessToken() {
        return accessToken;
    }

    public final long getAccessTokenExpiryTime() {
        return accessTokenExpiryTime;
    }

    public final String getCustomerID() {
        return customerID;
    }

    public final long getExpiresIn() {
        return expiresIn;
    }

    public final long getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final long getRefreshTokenExpiryTime() {
        return refreshTokenExpiryTime;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setAccessTokenExpiryTime(long accessTokenExpiryTime) {
        this.accessTokenExpiryTime = accessTokenExpiryTime;
    }

    public final void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setRefreshTokenExpiryTime(long refreshTokenExpiryTime) {
        this.refreshTokenExpiryTime = refreshTokenExpiryTime;
    }
}
