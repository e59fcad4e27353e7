/*
 * Suspend-style token calls that post form-encoded grant fields to a store's OAuth2 token path.
 * They return the customer AccessToken type inside a Response.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.customer.AccessToken;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerAuthService {
    @FormUrlEncoded
    @POST("/oauth2/{storeName}/token")
    Object getAccessToken(@Path("storeName") String storeName, @Field("grant_type") String grantType, @Field("username") String username, @Field("password") String password, @Field("client_id") String clientId, Continuation<? super Response<AccessToken>> continuation);

    /**
     * Sends only the refresh token and client id, with no username or password; the caller chooses
     * the grant_type value.
     */
    @FormUrlEncoded
    @POST("/oauth2/{storeName}/token")
    Object refreshAccessToken(@Path("storeName") String storeName, @Field("grant_type") String grantType, @Field("refresh_token") String refreshToken, @Field("client_id") String clientId, Continuation<? super Response<AccessToken>> continuation);
}
