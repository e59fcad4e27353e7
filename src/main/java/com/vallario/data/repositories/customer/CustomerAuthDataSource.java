/*
 * Declares two suspending login calls, one taking a username and password and one taking a refresh
 * token. Each resumes its continuation with a Result that wraps an AccessToken.
 */
package com.vallario.data.repositories.customer;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.AccessToken;

import kotlin.coroutines.Continuation;

public interface CustomerAuthDataSource {

    Object doLogin(String username, String password, Continuation<? super Result<AccessToken>> cont);

    Object loginWithRefreshToken(String refreshToken, Continuation<? super Result<AccessToken>> cont);
}
