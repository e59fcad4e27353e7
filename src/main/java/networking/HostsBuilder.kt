package networking

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Builds the network interceptor that hands the calls to the app's own hosts to a logger.
 * Calls to any other host (third-party content, SDKs) pass through unlogged.
 */
class HostsBuilder {

    private val hosts = linkedSetOf<String>()
    private var logger: Interceptor? = null

    fun logger(logger: NetworkLoggingInterceptor): HostsBuilder = apply { this.logger = logger }

    /**
     * Hosts are lowercased here and at matching, so case does not matter; only exact host names
     * match, not their subdomains.
     */
    fun host(host: String): HostsBuilder = apply { hosts.add(host.lowercase()) }

    fun build(): Interceptor {
        // Snapshots taken at build time: hosts or a logger added later do not change the
        // interceptor. With no logger, every call passes through.
        val hosts = this.hosts.toSet()
        val logger = this.logger
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response =
                if (logger != null && chain.request().url.host.lowercase() in hosts) {
                    logger.intercept(chain)
                } else {
                    chain.proceed(chain.request())
                }
        }
    }
}
