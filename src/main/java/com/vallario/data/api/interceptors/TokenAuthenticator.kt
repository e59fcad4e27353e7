/*
 * On a 401 OkHttp calls authenticate, which trades the stored refresh token for a new access token
 * and returns a copy of the failed request with a new bearer and Hawk header, or returns null to
 * give up. The retry carries a retry=false header, which is how a second 401 is recognized and
 * ends in a reset instead of another refresh.
 */
package com.vallario.data.api.interceptors

import com.vallario.data.repositories.customer.CustomerAuthDataSource
import com.vallario.data.repositories.customer.CustomerDataStore
import com.vallario.domain.common.Result
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing the customer's OAuth access token with the stored refresh token,
 * then retries the request once with the new bearer token (and a fresh Hawk signature).
 * When the retry fails too, or there is no valid refresh token, the stored tokens are cleared.
 */
class TokenAuthenticator(
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val customerDataStore: CustomerDataStore,
    private val customerAuthDataSource: CustomerAuthDataSource
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // Returning null hands the 401 back to the caller; without this check a rejected retry
        // would refresh again and again.
        if (request.header(HEADER_RETRY) == "false") {
            customerDataStore.reset()
            return null
        }
        // Concurrent 401s take turns here, so refreshes run one at a time.
        synchronized(this) {
            val now = System.currentTimeMillis()
            val refreshToken = customerDataStore.refreshToken
            // A missing or expired refresh token clears the stored tokens at once, with no network
            // call.
            if (refreshToken.isNullOrEmpty() || !customerDataStore.isRefreshTokenValid(now)) {
                customerDataStore.reset()
                return null
            }
            // runBlocking holds this OkHttp thread until the refresh returns, because authenticate
            // must answer synchronously.
            val result = runBlocking { customerAuthDataSource.loginWithRefreshToken(refreshToken) }
            if (result !is Result.Success || result.data.accessToken.isNullOrEmpty()) {
                customerDataStore.reset()
                return null
            }
            // The new token is saved with the time taken before the refresh started.
            customerDataStore.saveAccessToken(result.data, now)
            val builder = request.newBuilder()
                .header(AccessTokenAuthInterceptor.HEADER_AUTHORIZATION,
                    AccessTokenAuthInterceptor.BEARER + result.data.accessToken)
                .header(HEADER_RETRY, "false")
            val credentials = fasciaConfigRepository.credentials
            val hawk = HawkInterceptor(
                credentials.identifier,
                credentials.key,
                fasciaConfigRepository.oauth2storeCredential
            )
            // The Hawk header is built fresh from the repository's credentials, with a new
            // timestamp and nonce, over the original request's method and URL, which the retry
            // keeps unchanged.
            builder.header(HawkInterceptor.HEADER_REQUEST_AUTH, hawk.createAuthHeader(request))
            return builder.build()
        }
    }

    companion object {
        private const val HEADER_RETRY = "retry"
    }
}
