package network;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers the app's content requests carry besides their api key: the user agent the session set
 * (SocialWallPresenter sets it before the wall's first page is asked for).
 */
public final class RequestHeaders {
    public static final String USER_AGENT = "User-Agent";

    /**
     * Shared by all callers; reads and writes are synchronized.
     */
    private static String userAgent;

    private RequestHeaders() {
    }

    public static synchronized void setUserAgent(String value) {
        userAgent = value;
    }

    public static synchronized String getUserAgent() {
        return userAgent;
    }

    /** The headers to send: the user agent once one is set. */
    public static synchronized Map<String, String> asMap() {
        Map<String, String> headers = new HashMap<>();
        if (userAgent != null && !userAgent.isEmpty()) {
            headers.put(USER_AGENT, userAgent);
        }
        return headers;
    }
}
