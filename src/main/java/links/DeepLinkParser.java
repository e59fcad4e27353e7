/*
 * Tells JSON payloads apart from query strings, and splits a query string into decoded key/value
 * pairs, keeping their order.
 */
package links;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the payload of a deep link: either a JSON filter rule or a query string ("type=cart&action=transfer&target=…"). */
public class DeepLinkParser {

    public boolean isJsonLink(String payload) {
        return payload != null && payload.trim().startsWith("{");
    }

    public Map<String, String> parseParams(String payload) {
        Map<String, String> params = new LinkedHashMap<>();
        if (payload == null) {
            return params;
        }
        // Everything up to the first '?' is dropped, so both a whole URI and a bare query work.
        String query = payload.contains("?") ? payload.substring(payload.indexOf('?') + 1) : payload;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Splits at the first '=' only: "a=b=c" gives a → "b=c", and "flag" gives flag → "". A
            // repeated key keeps its last value.
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(Uri.decode(key), Uri.decode(value));
        }
        return params;
    }
}
