package com.vallario.data.api.interceptors

import com.vallario.data.repositories.customer.CustomerDataStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the signed-in customer's OAuth access token on the request as a bearer token.
 * A request that already carries an Authorization header (the refresh retry) is left as it is;
 * with no token stored the request goes without one, and a 401 brings in [TokenAuthenticator].
 */
class AccessTokenAuthInterceptor(
    private val customerDataStore: CustomerDataStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Checked first, so an Authorization header set by the caller always wins over the stored
        // token.
        if (request.header(HEADER_AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        val token = customerDataStore.accessToken
        // A null or empty token sends no header at all, rather than a bare "Bearer ".
        if (token.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header(HEADER_AUTHORIZATION, BEARER + token)
                .build()
        )
    }

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        const val BEARER = "Bearer "
    }
}
