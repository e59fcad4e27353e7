package com.vallario.data.api.interceptors

import android.util.Base64
import com.vallario.data.common.encodeString
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs every request with a Hawk header (X-Request-Auth) made from the store's API key pair:
 * `Hawk id="..", ts="..", nonce="..", mac=".."`, the mac being HMAC-SHA256 over the Hawk
 * normalized string of the request (method, percent-encoded resource, host, port).
 *
 * [oauth2storeCredential] names the store's credential entry the pair was read from.
 */
class HawkInterceptor(
    private val identifier: String,
    private val key: String,
    private val oauth2storeCredential: String?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With an empty identifier or key, the request goes out unsigned.
        if (identifier.isEmpty() || key.isEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header(HEADER_REQUEST_AUTH, createAuthHeader(request))
                .build()
        )
    }

    /** The Hawk header for [request], signed now with a fresh nonce. */
    fun createAuthHeader(request: Request): String {
        // Hawk timestamps are in whole seconds. The server checks them against its own clock, so
        // device clock skew can cause rejections.
        val timeInSeconds = System.currentTimeMillis() / 1000
        // The nonce is the first six characters of a random UUID string, all hex digits, and is
        // new for each request.
        val nonce = UUID.randomUUID().toString().substring(0, 6)
        val mac = computeMac(normalizedString(request, timeInSeconds, nonce))
        return "Hawk id=\"$identifier\", ts=\"$timeInSeconds\", nonce=\"$nonce\", mac=\"$mac\""
    }

    private fun normalizedString(request: Request, timeInSeconds: Long, nonce: String): String {
        val url = request.url
        val query = url.encodedQuery
        val resource = encodeString(
            if (query.isNullOrEmpty()) url.encodedPath else url.encodedPath + "?" + query
        )
        return buildString {
            append("hawk.1.header\n")
            append(timeInSeconds).append('\n')
            append(nonce).append('\n')
            append(request.method.uppercase()).append('\n')
            append(resource).append('\n')
            append(url.host.lowercase()).append('\n')
            // For a URL with no explicit port, OkHttp gives the scheme's default, such as 443 for
            // https.
            append(url.port).append('\n')
            // The payload hash and ext lines stay empty, so the mac covers only the method,
            // resource, host and port, never the body. The line order is part of the Hawk
            // normalized string.
            append('\n') // payload hash
            append('\n') // ext
        }
    }

    private fun computeMac(normalized: String): String {
        // A new Mac is made on every call, because a Mac instance is not safe to share across
        // threads.
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM))
        // NO_WRAP keeps line breaks out of the header value.
        return Base64.encodeToString(mac.doFinal(normalized.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    companion object {
        const val HEADER_REQUEST_AUTH = "X-Request-Auth"
        private const val ALGORITHM = "HmacSHA256"
    }
}
