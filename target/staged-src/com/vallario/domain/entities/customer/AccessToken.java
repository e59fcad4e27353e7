package com.vallario.domain.entities.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AccessToken {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("expires_in")
    private Long accessTokenExpiryTime = 0L;

    @Expose
    @SerializedName("customerID")
    private String customerID;

    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;

    @Expose
    @SerializedName("refresh_expires_in")
    private Long refreshTokenExpiryTime = 0L;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final Long getAccessTokenExpiryTime() {
        return this.accessTokenExpiryTime;
    }

    public final String getCustomerID() {
        return this.customerID;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final Long getRefreshTokenExpiryTime() {
        return this.refreshTokenExpiryTime;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setAccessTokenExpiryTime(Long accessTokenExpiryTime) {
        this.accessTokenExpiryTime = accessTokenExpiryTime;
    }

    public final void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setRefreshTokenExpiryTime(Long refreshTokenExpiryTime) {
        this.refreshTokenExpiryTime = refreshTokenExpiryTime;
    }

}
