/*
 * Supplies the OkHttp client lazily built for asset downloads, taken from ClientFactory.
 */
package app.asset

import okhttp3.OkHttpClient
import app.network.ClientFactory

internal object ClientProvider : () -> OkHttpClient {
    override operator fun invoke(): OkHttpClient {
        return ClientFactory.create()
    }
}
