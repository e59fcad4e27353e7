/*
 * Signs each outgoing request with a "Hawk" header in X-Request-Auth, but only once SessionInfo
 * has a configuration. The request URL and method, a timestamp in seconds and a six-character
 * random nonce are folded into a newline-separated normalized string. That string is signed with
 * HMAC-SHA256 under the key, Base64-encoded, and combined with the id into the header value.
 * createAuthHeader exposes the same computation outside the interceptor chain and returns null
 * when signing is not possible.
 */
package app.network2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.logging.Logger;
import app.logging.StringHelper;

import config.SessionInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

@Instrumented
public class HawkAuthInterceptor implements Interceptor {

    private String hawkId;
    private String hawkKey;

    public HawkAuthInterceptor(String hawkId, String hawkKey){

        this.hawkId = hawkId;
        this.hawkKey = hawkKey;
    }

    /**
     * Returns the Base64 of the HMAC-SHA256 of normalizedString keyed by the UTF-8 bytes of
     * hawkKey, with NO_WRAP so no line breaks enter the header; on any error it logs and returns
     * an empty string, which then appears as mac="" in the header.
     */
    private static String computeMac(String hawkKey, String normalizedString){

        String authHmac = "";

        try {
            byte[] byteKey = hawkKey.getBytes("UTF-8");

            String algorithm = "HmacSHA256";
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(byteKey, algorithm));
            byte[] sigBytes = mac.doFinal(normalizedString.getBytes("UTF-8"));

            // Base64
            byte[] b64Bytes = sigBytes;

            authHmac = Base64.encodeToString(b64Bytes, Base64.NO_WRAP);

        }catch (Exception e){
            Logger.reportError(e, true);
        }
        return authHmac;
    }

    private static String buildAuthHeader(String mac, String hawkId, long timeInSeconds, String nonce){
        // Hawk id="...", mac="...", ts="...", nonce="..."

        return "Hawk id=\"" + hawkId + "\", mac=\"" + mac + "\", ts=\"" + timeInSeconds + "\", nonce=\"" + nonce + "\"";
    }


    /**
     * Builds the string that is signed, one field per line. For a GET to path /p with query
     * b=2&a=1, host h, ts 1000 and nonce 3f9a1c, the lines are hawk.1.header, 1000, 3f9a1c, GET,
     * /p?a=1&b=2, h, 80, then two empty lines for payload hash and ext. If the URL cannot be
     * parsed, the error is logged and the still-empty result is passed on.
     */
    private static String buildNormalizedString(String fullUrl, long timeInSeconds, String nonce, String method){

        String ret = "";
        try {

            URL url = new URL(fullUrl);
            String queryString = buildQueryString(fullUrl);

            ret += "hawk.1.header" + "\n";
            ret += timeInSeconds + "\n";
            ret += nonce + "\n";
            ret += method + "\n";

            if(!TextUtils.isEmpty(queryString))
                ret += url.getPath() + "?" + queryString + "\n";
            else
                ret += url.getPath() + "\n";

            ret += url.getHost() + "\n";
            ret += "80" + "\n";
            ret += "\n"; //payload hash
            ret += "\n"; //ext


        } catch (MalformedURLException e) {
            Logger.reportError(e, true);
        } catch (UnsupportedEncodingException e) {
            Logger.reportError(e, true);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }

        return StringHelper.resolve(ret);
    }

    /**
     * Public counterpart of the signing in intercept: returns null when SessionInfo has no
     * configuration or if anything throws, otherwise the full header value for the request's URL
     * and method at the current second.
     */
    public static String createAuthHeader(String hawkId, String hawkKey, Request request) {

        // Requests are only signed once the session has a configuration
        if (SessionInfo.getInstance().getConfiguration() == null) return null;

        try {
            long time = System.currentTimeMillis()/1000;
            String nonce = generateNonce();
            String normalizedStr = buildNormalizedString(request.url().toString(), time, nonce, request.method());
            String mac = computeMac(hawkKey, normalizedStr);

            String authHeader = buildAuthHeader(mac, hawkId, time, nonce);

            return authHeader;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the first six characters of a random UUID string, which are all hexadecimal digits, so
     * the nonce never holds a quote or newline that could break the header or the normalized
     * string.
     */
    private static String generateNonce(){
        String nonce = UUID.randomUUID().toString().substring(0, 6);
        return nonce;
    }

    /**
     * Query parameters in name order, joined as name=value with &. Android's Uri returns decoded
     * values, and only & inside a value is re-escaped as %26, so a value a&b becomes a%26b; a
     * repeated name contributes only its first value.
     */
    private static String buildQueryString(String uri) throws UnsupportedEncodingException {
        Uri myUri = Uri.parse(uri);
        String urlParameters  = "";

        Set<String> paramNameSet= myUri.getQueryParameterNames();
        TreeSet<String> sortedSet = new TreeSet<String>(paramNameSet);
        List<String> paramNameList = new ArrayList<String>(sortedSet);

        for(int i = 0; i < paramNameList.size(); i++) {
            String str = paramNameList.get(i);
            String encodedParam = myUri.getQueryParameter(str).replace("&", "%26");
            urlParameters += str + "=" + encodedParam;
            if(i < paramNameList.size() - 1)
                urlParameters += "&";
        }

        return urlParameters;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Requests are only signed once the session has a configuration
        if (SessionInfo.getInstance().getConfiguration() != null) {
            // Any exception during signing is swallowed and the request proceeds without
            // X-Request-Auth.
            try {

                long time = System.currentTimeMillis() / 1000;
                String nonce = generateNonce();
                String normalizedStr = buildNormalizedString(request.url().toString(), time, nonce, request.method());
                String mac = computeMac(hawkKey, normalizedStr);

                String authHeader = buildAuthHeader(mac, hawkId, time, nonce);

                if (authHeader != null) {
                    Request.Builder builder = request.newBuilder()
                            .addHeader("X-Request-Auth", authHeader);

                    request = builder instanceof Request.Builder ? OkHttp3Instrumentation.build(builder) : builder.build();
                }
            } catch (Exception e) {
            }
        }

        return chain.proceed(request);
    }
}
