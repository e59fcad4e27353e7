/*
 * Declares Retrofit calls to a store's OAuth2 token path. One trades a username and password for
 * an AccessToken, and the other trades a refresh token. Both return a Call that the caller can
 * execute or enqueue, not a suspend function.
 */
package com.vallario.data.api.services;

import com.vallario.data.entities.oauth.AccessToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccessTokenServices {

    /**
     * Both methods post form fields to the same path, so the grant_type value tells the server
     * which exchange is requested.
     */
    @FormUrlEncoded
    @POST("/oauth2/{storeName}/token")
    Call<AccessToken> getAccessToken(@Path("storeName") String storeName, @Field("grant_type") String grantype, @Field("username") String username, @Field("password") String password, @Field("client_id") String clientId);


    @FormUrlEncoded
    @POST("/oauth2/{storeName}/token")
    Call<AccessToken> refreshAccessToken(@Path("storeName") String storeName, @Field("grant_type") String grantype, @Field("refresh_token") String refreshtoken, @Field("client_id") String clientId);
}
