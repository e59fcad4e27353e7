/*
 * Adds the selected store's api key, channel and user agent headers to each outgoing request,
 * together with an Accept of application/json, and makes the request bypass the HTTP cache.
 */
package com.vallario.data.api.interceptors

import com.vallario.domain.repositories.FasciaConfigRepository
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the Mesh Commerce headers of the selected store on every request:
 * its api key, the app's channel and user agent.
 */
class CommerceAuthInterceptor(
    private val fasciaConfigRepository: FasciaConfigRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // A null value from the repository leaves that header out; header() replaces any value of
        // the same name already on the request.
        fasciaConfigRepository.apiKey?.let { builder.header(HEADER_API_KEY, it) }
        fasciaConfigRepository.channelName?.let { builder.header(HEADER_CHANNEL, it) }
        fasciaConfigRepository.userAgent?.let { builder.header(HEADER_USER_AGENT, it) }
        builder.header(HEADER_ACCEPT, "application/json")
            .cacheControl(CacheControl.FORCE_NETWORK)
        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER_API_KEY = "x-api-key"
        const val HEADER_CHANNEL = "MESH-Commerce-Channel"
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_ACCEPT = "Accept"
    }
}
