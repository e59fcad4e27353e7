/*
 * Runs OkHttp clients built with the data layer's interceptors against a loopback HttpServer,
 * which records each request's lowercased headers in seen. fake builds each dependency as a
 * dynamic proxy that answers from a map of functions by method name and returns null otherwise.
 * The first test checks the commerce headers and recomputes the Hawk MAC from the header that was
 * sent. The second test checks that a 401 makes TokenAuthenticator refresh the token and retry,
 * and that a failed refresh clears the stored token.
 */
package com.vallario.data.api.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;
import com.sun.net.httpserver.HttpServer;
import com.vallario.data.common.HawkUtils;
import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.common.Result;
import com.vallario.domain.entities.auth.Credentials;
import com.vallario.domain.entities.customer.AccessToken;
import com.vallario.domain.repositories.FasciaConfigRepository;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The headers the data layer's interceptors put on a request, and the token refresh on a 401. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {
    /**
     * Holds one map per request in arrival order, so seen.get(1) is the retry.
     */
    private final List<Map<String, String>> seen = new ArrayList<>();
    private HttpServer server;

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Map<String, Function<Object[], Object>> answers) {
        // Answers are looked up by method name only, so overloads share one answer. Unanswered
        // methods return null, and a primitive return type would turn that null into a
        // NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                answers.containsKey(m.getName()) ? answers.get(m.getName()).apply(a) : null);
    }

    /** A loopback server that records each request's headers and answers 401 to any bearer but "Bearer fresh". */
    private String serve() throws Exception {
        // Port 0 lets the system pick a free port, and the returned URL uses it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> headers = new HashMap<>();
            // Header names are lowercased and only the first value of each is kept, so the lookups
            // below use lowercase names.
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            seen.add(headers);
            String auth = headers.get("authorization");
            // A request with no Authorization header, as in the Hawk test, gets 200, and so does
            // "Bearer fresh"; any other bearer gets 401, which sets off the authenticator.
            int code = auth == null || auth.equals("Bearer fresh") ? 200 : 401;
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/stores/scotts/brands?channel=android";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void commerceHeadersAndAValidHawkSignature() throws Exception {
        Map<String, Function<Object[], Object>> config = new HashMap<>();
        config.put("getApiKey", a -> "key-1");
        config.put("getChannelName", a -> "android-app");
        FasciaConfigRepository repository = fake(FasciaConfigRepository.class, config);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommerceAuthInterceptor(repository))
                .addInterceptor(new HawkInterceptor("id-1", "secret", null)).build();
        String url = serve();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
        Map<String, String> headers = seen.get(0);
        assertEquals("key-1", headers.get("x-api-key"));
        assertEquals("android-app", headers.get("mesh-commerce-channel"));
        // The header must have exactly this shape with id-1; the captured timestamp, nonce and mac
        // feed the recomputation below.
        Matcher hawk = Pattern.compile("Hawk id=\"id-1\", ts=\"(\\d+)\", nonce=\"([^\"]+)\", mac=\"([^\"]+)\"")
                .matcher(headers.get("x-request-auth"));
        assertEquals(true, hawk.matches());
        // Rebuilds the Hawk normalized string: the version line, timestamp, nonce, method, encoded
        // path with query, host and port, then empty payload-hash and ext lines, each line ending
        // in a newline.
        String normalized = "hawk.1.header\n" + hawk.group(1) + "\n" + hawk.group(2) + "\nGET\n"
                + HawkUtils.encodeString("/stores/scotts/brands?channel=android") + "\n127.0.0.1\n" + server.getAddress().getPort() + "\n\n\n";
        // The HMAC-SHA256 of that string under the same key, Base64 without line breaks, must
        // equal the mac that was sent, so any change in field order or encoding fails here.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("secret".getBytes("UTF-8"), "HmacSHA256"));
        assertEquals(Base64.encodeToString(mac.doFinal(normalized.getBytes("UTF-8")), Base64.NO_WRAP), hawk.group(3));
    }

    @Test
    public void a401RefreshesTheTokenOnceAndAFailedRefreshClearsIt() throws Exception {
        // Holds the one token that the data store proxy reads and writes, so the test can see what
        // was saved or cleared.
        Map<String, Object> stored = new HashMap<>();
        stored.put("token", "stale");
        Map<String, Function<Object[], Object>> store = new HashMap<>();
        store.put("getAccessToken", a -> stored.get("token"));
        store.put("getRefreshToken", a -> "refresh-1");
        store.put("isRefreshTokenValid", a -> true);
        // saveAccessToken keeps the new token's string, and reset clears it.
        store.put("saveAccessToken", a -> stored.put("token", ((AccessToken) a[0]).getAccessToken()));
        store.put("reset", a -> stored.put("token", null));
        Map<String, Function<Object[], Object>> auth = new HashMap<>();
        // Returns the token "fresh" only for refresh-1, which getRefreshToken supplies; any other
        // input gives a token with a null value.
        auth.put("loginWithRefreshToken", a -> {
            AccessToken token = new AccessToken();
            token.setAccessToken("refresh-1".equals(a[0]) ? "fresh" : null);
            return new Result.Success<>(token);
        });
        Map<String, Function<Object[], Object>> config = new HashMap<>();
        config.put("getCredentials", a -> new Credentials("id-1", "secret"));
        CustomerDataStore dataStore = fake(CustomerDataStore.class, store);
        // AccessTokenAuthInterceptor adds the stored token as a bearer, and the authenticator runs
        // only when the server answers 401.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AccessTokenAuthInterceptor(dataStore))
                .authenticator(new TokenAuthenticator(fake(FasciaConfigRepository.class, config), dataStore,
                        fake(CustomerAuthDataSource.class, auth))).build();
        String url = serve();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
        // The first request carried the stale token and got 401; the retry carried the refreshed
        // token and got 200, and the new token was saved.
        assertEquals("Bearer stale", seen.get(0).get("authorization"));
        assertEquals("Bearer fresh", seen.get(1).get("authorization"));
        assertEquals("fresh", stored.get("token"));

        // Replacing the map entry changes the proxy's answer, because answers are looked up on
        // each call.
        auth.put("loginWithRefreshToken", a -> new Result.Error(new Exception("refused")));
        stored.put("token", "stale");
        // When the refresh fails, the 401 comes back to the caller, and reset has cleared the
        // stored token.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(401, response.code());
        }
        assertNull(stored.get("token"));
    }
}
