// Stand-in for Urban Airship's com.urbanairship.json.JsonMap (an immutable JSON object).
package com.urbanairship.json;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonMap implements JsonSerializable {
    private final Map<String, JsonValue> map;

    public JsonMap(Map<String, JsonValue> map) { this.map = map == null ? new HashMap<>() : new HashMap<>(map); }

    public static Builder newBuilder() { return new Builder(); }

    public JsonValue opt(String key) {
        JsonValue v = map.get(key);
        return v == null ? JsonValue.NULL : v;
    }


    @Override
    public JsonValue toJsonValue() { return JsonValue.wrap(this); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, JsonValue> e : map.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            sb.append(JSONObject.quote(e.getKey())).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    public static class Builder {
        private final Map<String, JsonValue> map = new LinkedHashMap<>();

        public Builder put(String key, String value) {
            if (value != null) map.put(key, JsonValue.wrap(value));
            else map.remove(key);
            return this;
        }

        public JsonMap build() { return new JsonMap(map); }
    }
}
