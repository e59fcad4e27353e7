/*
 * Both methods share one flow. On the injected dispatcher they check connectivity, call the token
 * endpoint with the store name, a grant type and the client identifier from the stored
 * credentials, and map the answer to a Result. A missing network, a failed response and a thrown
 * exception each become a distinct error type, so callers can tell them apart.
 */
package com.vallario.data.repositories.customer

import com.vallario.data.api.services.CustomerAuthService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.AccessToken
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.customer.InvalidRefreshTokenException
import com.vallario.domain.exception.customer.NoCustomerFoundException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Gets the customer's OAuth2 tokens from `/oauth2/{store}/token`: by email and password, or by a refresh token.
 */
class CustomerAuthDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val customerAuthService: CustomerAuthService,
    private val dispatcher: CoroutineDispatcher,
) : CustomerAuthDataSource {

    /**
     * Gives NoNetworkException when offline, NoCustomerFoundException for any non-2xx answer or an
     * empty body, and UnKnownException for any thrown exception.
     */
    override suspend fun doLogin(username: String?, password: String?): Result<AccessToken> =
        withContext(dispatcher) {
            try {
                // The check sits inside the try, so an exception from isOnline also ends as
                // UnKnownException.
                if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

                val response = customerAuthService.getAccessToken(
                    fasciaConfigRepository.getStoreName(),
                    GRANT_TYPE_PASSWORD,
                    username,
                    password,
                    fasciaConfigRepository.getCredentials().identifier
                )
                if (response.isSuccessful) {
                    // A successful response with no body is treated as no customer, not as
                    // success.
                    return@withContext response.body()?.let { Result.Success(it) }
                        ?: Result.Error(NoCustomerFoundException())
                }
                // Every non-2xx status, server errors included, is reported as no customer.
                return@withContext Result.Error(NoCustomerFoundException())
            } catch (ex: Exception) {
                // The exception is printed and swallowed, and control falls through to the
                // UnKnownException result below.
                ex.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * Mirrors doLogin, but every failed or empty response becomes InvalidRefreshTokenException.
     */
    override suspend fun loginWithRefreshToken(refreshToken: String): Result<AccessToken> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

                val response = customerAuthService.refreshAccessToken(
                    fasciaConfigRepository.getStoreName(),
                    GRANT_TYPE_REFRESH_TOKEN,
                    refreshToken,
                    fasciaConfigRepository.getCredentials().identifier
                )
                if (response.isSuccessful) {
                    return@withContext response.body()?.let { Result.Success(it) }
                        ?: Result.Error(InvalidRefreshTokenException())
                }
                return@withContext Result.Error(InvalidRefreshTokenException())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * These are the OAuth2 grant_type values the endpoint expects.
     */
    companion object {
        private const val GRANT_TYPE_PASSWORD = "password"
        private const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
    }
}
