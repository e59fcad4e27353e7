/*
 * Declares Retrofit calls that POST form-encoded fields to the store's OAuth token path, with the
 * store name filling the path placeholder. Both return a Call that yields an AuthToken. One sends
 * a refresh token and the other a username and password, and each also sends a grant type and a
 * client id.
 */
package com.privirio.meshcommercesdk.oauth;

import app.auth.AuthToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccessTokenServices {

    @POST("/oauth2/{storeName}/token")
    @FormUrlEncoded
    Call<AuthToken> refreshAccessToken(@Path("storeName") String storeName, @Field("grant_type") String grant_type,
                                       @Field("refresh_token") String refresh_token, @Field("client_id") String client_id);

    @POST("/oauth2/{storeName}/token")
    @FormUrlEncoded
    Call<AuthToken> getAccessToken(@Path("storeName") String storeName, @Field("grant_type") String grant_type,
                                   @Field("username") String username, @Field("password") String password, @Field("client_id") String client_id);
}
