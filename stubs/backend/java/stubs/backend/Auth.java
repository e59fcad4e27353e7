// Part of the backend stand-in (stubs/backend): the OAuth token endpoint (password and refresh_token grants) and the
// bearer-token check of the customer calls.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Auth {
    private static final long ACCESS_SECONDS = 3600, REFRESH_SECONDS = 30L * 24 * 3600;
    /** token → {store, customerID, expires (epoch ms)}; refresh tokens in their own map. */
    private final Map<String, JsonObject> access = new ConcurrentHashMap<>(), refresh = new ConcurrentHashMap<>();

    void expireAll() {
        for (JsonObject t : access.values()) t.addProperty("expires", 0L);
    }

    /** POST /oauth2/{store}/token, form-encoded. */
    void token(Req r) {
        Map<String, String> form = r.form();
        String grant = form.getOrDefault("grant_type", "");
        // Only the presence of client_id is checked here; any non-empty value is accepted as a
        // client, whereas an OAuth authorization server checks the id against the clients
        // registered with it.
        if (form.getOrDefault("client_id", "").isEmpty()) { oauthError(r, 400, "invalid_client", "client_id is missing"); return; }
        String customerId;
        if (grant.equals("password")) {
            JsonObject c = Customers.byEmail(r.shop, form.get("username"));
            if (c == null || !c.get("password").getAsString().equals(form.get("password"))) {
                oauthError(r, 401, "invalid_grant", "Invalid username and password combination");
                return;
            }
            customerId = c.get("ID").getAsString();
        } else if (grant.equals("refresh_token")) {
            JsonObject t = refresh.remove(form.getOrDefault("refresh_token", ""));
            if (t == null || !t.get("store").getAsString().equals(r.shop.name) || t.get("expires").getAsLong() < System.currentTimeMillis()) {
                oauthError(r, 400, "invalid_grant", "Invalid refresh token");
                return;
            }
            customerId = t.get("customerID").getAsString();
        } else {
            oauthError(r, 400, "unsupported_grant_type", "Unsupported grant type " + grant);
            return;
        }
        r.ok(issue(r.shop, customerId));
    }

    JsonObject issue(Shop shop, String customerId) {
        String token = Shop.newId() + Shop.newId(), refreshToken = Shop.newId();
        long now = System.currentTimeMillis();
        access.put(token, Shop.obj("store", shop.name, "customerID", customerId, "expires", now + ACCESS_SECONDS * 1000));
        refresh.put(refreshToken, Shop.obj("store", shop.name, "customerID", customerId, "expires", now + REFRESH_SECONDS * 1000));
        return Shop.obj("access_token", token, "token_type", "bearer", "expires_in", ACCESS_SECONDS,
                "refresh_token", refreshToken, "refresh_expires_in", REFRESH_SECONDS, "customerID", customerId);
    }

    private static void oauthError(Req r, int status, String error, String description) {
        r.send(status, Shop.obj("error", error, "error_description", description));
    }

    /** Whether the request carries a live bearer token of [customerId]; otherwise answers 401 (or 403) itself. */
    boolean allows(Req r, String customerId) {
        String header = r.header("Authorization");
        JsonObject t = header != null && header.startsWith("Bearer ") ? access.get(header.substring(7).trim()) : null;
        if (t == null || t.get("expires").getAsLong() < System.currentTimeMillis() || !t.get("store").getAsString().equals(r.shop.name)) {
            r.fail(401, "Access token is missing, invalid or expired");
            return false;
        }
        if (!t.get("customerID").getAsString().equals(customerId)) {
            r.fail(403, "The access token belongs to another customer");
            return false;
        }
        return true;
    }
}
