// Stand-in for the Klarna mobile SDK's internal HTTP client factory (app.network.ClientFactory, called by the bundled
// app/asset/ClientProvider.kt; the SDK's internals are not served): a plain OkHttp client.
package app.network;

import okhttp3.OkHttpClient;

public final class ClientFactory {

    private ClientFactory() {
    }

    public static OkHttpClient create() {
        return new OkHttpClient();
    }
}
