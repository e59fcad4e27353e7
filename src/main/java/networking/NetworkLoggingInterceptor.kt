package networking

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call that passes through it (method, URL, status and time taken) when API logging is enabled;
 * when it is not, the call goes through untouched.
 */
class NetworkLoggingInterceptor(private val enabled: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // When disabled, nothing is logged and the call is not timed.
        if (!enabled) return chain.proceed(request)

        Log.d(TAG, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d(TAG, "<-- HTTP FAILED ${request.url}: $e")
            throw e
        }
        // Measures the time until the response returns, before its body is read; integer division
        // gives 2 for 2,500,000 ns.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }

    companion object {
        private const val TAG = "NetworkLogging"
    }
}
