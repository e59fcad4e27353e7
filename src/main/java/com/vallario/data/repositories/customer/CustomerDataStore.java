/*
 * Contract for local customer state: the cached Customer, the stored customer id, and the access
 * and refresh tokens with their expiry values. saveAccessToken stores a token together with the
 * refresh expiry, and the getters read these values back.
 */
package com.vallario.data.repositories.customer;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.AccessToken;
import com.vallario.domain.entities.customer.Customer;

import java.util.Calendar;

public interface CustomerDataStore {

    Customer peekCustomer();

    void cacheCustomer(Customer customer);

    long getAccessTokenExpiry();

    long getRefreshTokenExpiry();

    String getCustomerId();

    void saveCustomerID(String customerId);

    Result<Boolean> isJDXCustomer(long timestamp);

    Result<Boolean> isEligibleForLoyalty(java.util.Calendar timestamp, java.lang.String customerId, int timestamp1);

    void reset();

    void saveAccessToken(com.vallario.domain.entities.customer.AccessToken accessToken, long refreshTokenExpiry);

    /**
     * Both validity checks take the expiry from the caller, for example a value read from
     * getAccessTokenExpiry or getRefreshTokenExpiry, rather than reading it themselves.
     */
    boolean isAccessTokenValid(long expiry);

    boolean isRefreshTokenValid(long expiry);

    java.lang.String getAccessToken();

    java.lang.String getRefreshToken();
}
