/*
 * Refreshes the OAuth access token when OkHttp asks this Authenticator to answer a challenge. It
 * retries the request with the new bearer token and a freshly computed Hawk header. A request
 * already marked retry=false is not retried again: stored tokens are cleared and null tells OkHttp
 * to give up, which bounds the loop to one refresh per request. The constructor writes static
 * fields, so the first getInstance call fixes the context, credentials and store for every later
 * call. Refreshing runs inside a lock on the instance, so concurrent challenges refresh one at a
 * time.
 */
package app.auth;

import android.content.Context;

import app.customer.TokenStore;

import app.network2.HawkAuthInterceptor;
import app.network2.RetrofitFactory;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.privirio.meshcommercesdk.oauth.AccessTokenServices;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

@Instrumented
public final class TokenAuthenticator2 implements Authenticator {

    private static TokenAuthenticator2 instance;
    private static Context appContext;
    private static String appKey;
    private static String appSecret;
    private static String clientId;
    private static TokenStore tokenStorage;

    private TokenAuthenticator2(
            Context context,
            String appKey,
            String appSecret,
            String clientId,
            TokenStore tokenStorage
    ) {
        this.appContext = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.clientId = clientId;
        this.tokenStorage = tokenStorage;
    }

    public static synchronized TokenAuthenticator2 getInstance(
            Context context,
            String appKey,
            String appSecret,
            String clientId,
            TokenStore tokenStorage
    ) {
        if (instance == null) {
            instance = new TokenAuthenticator2(context, appKey, appSecret, clientId, tokenStorage);
        }
        return instance;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        // The header is set only on requests this method rebuilt, so a second challenge for the
        // same request lands here.
        if (response.request().header("retry") != null &&
                response.request().header("retry").equals("false")) {
            tokenStorage.clearTokenPrefs(appContext);
            return null;
        } else {
            synchronized (this) {
                AuthToken authToken;
                AccessTokenServices tokenService;
                String refreshToken;

                // A new service is built on each refresh rather than kept between calls.
                tokenService =
                    RetrofitFactory.createServiceWithClient(AccessTokenServices.class);

                // With no context, no refresh is attempted and the method reaches the final return
                // null.
                if (appContext != null) {
                    refreshToken = tokenStorage.getStoredRefreshToken(appContext);

                    // execute() blocks the OkHttp thread until the refresh completes, and any
                    // IOException it throws propagates out of authenticate. Retrofit yields a null
                    // body for a non-2xx reply.
                    authToken = (AuthToken) tokenService.refreshAccessToken(
                            clientId,
                            "refresh_token",
                            refreshToken,
                            "example-mobile"
                        ).execute().body();

                    // A rejected or empty refresh clears the stored tokens, so the user has to
                    // obtain a new token.
                    if (authToken == null) {
                        tokenStorage.clearTokenPrefs(appContext);
                        return null;
                    } else {
                        String newToken = authToken.getAccessToken();
                        // The new token is persisted before the retry is built, so later requests
                        // can read it from the store.
                        storeToken(appContext, authToken);

                        // The Hawk header is computed from the failed request, and retry=false is
                        // added so this request is refreshed at most once.
                        Request.Builder builder =
                            response.request().newBuilder()
                                .removeHeader("Authorization")
                                .header("Authorization", "Bearer " + newToken)
                                .removeHeader("X-Request-Auth")
                                .header(
                                        "X-Request-Auth",
                                        HawkAuthInterceptor.createAuthHeader(appKey, appSecret, response.request())
                                )
                                .header("retry", "false");

                        // The builder is a non-null Request.Builder, so the condition holds and
                        // the request is built through OkHttp3Instrumentation.build.
                        return !(builder instanceof Request.Builder)
                            ? builder.build()
                            : OkHttp3Instrumentation.build(builder);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Turns the lifetimes in seconds into absolute millisecond times before saving. For example,
     * with expiresIn 300 the access token expires at now + 300000. The 1000L keeps the
     * multiplication in long arithmetic.
     */
    public void storeToken(Context context, AuthToken authToken) {
        long now = System.currentTimeMillis();
        long accessExpiry = now + authToken.getExpiresIn() * 1000L;
        long refreshExpiry = now + authToken.getRefreshExpiresIn() * 1000L;

        authToken.setAccessExpiresAt(accessExpiry);
        authToken.setRefreshExpiresAt(refreshExpiry);

        tokenStorage.saveToken(context, authToken);
    }
}
