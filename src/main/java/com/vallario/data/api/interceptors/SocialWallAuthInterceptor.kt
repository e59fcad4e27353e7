/*
 * Adds the social wall api key, when the repository has one, and an Accept of application/json to
 * each request, reusing the header names from CommerceAuthInterceptor.
 */
package com.vallario.data.api.interceptors

import com.vallario.domain.repositories.FasciaConfigRepository
import okhttp3.Interceptor
import okhttp3.Response

/** Puts the selected store's social wall api key on the social wall requests. */
class SocialWallAuthInterceptor(
    private val fasciaConfigRepository: FasciaConfigRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // With no key set the request is still sent, only without the x-api-key header.
        fasciaConfigRepository.socialWallAPIKey?.let {
            builder.header(CommerceAuthInterceptor.HEADER_API_KEY, it)
        }
        builder.header(CommerceAuthInterceptor.HEADER_ACCEPT, "application/json")
        return chain.proceed(builder.build())
    }
}
