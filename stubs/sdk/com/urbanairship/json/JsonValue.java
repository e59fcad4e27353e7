// Stand-in for Urban Airship's com.urbanairship.json.JsonValue (a wrapped JSON value), on org.json.
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonValue implements JsonSerializable {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    JsonValue(Object value) { this.value = value; }

    public static JsonValue parseString(String json) throws JsonException {
        if (json == null || json.isEmpty()) return NULL;
        try {
            return wrap(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    /**
     * Package-private here and never throws: any other object is wrapped as it is, where Airship's
     * public wrap throws JsonException for types it cannot hold.
     */
    static JsonValue wrap(Object o) {
        if (o == null || o == JSONObject.NULL) return NULL;
        if (o instanceof JsonValue) return (JsonValue) o;
        if (o instanceof JSONObject) {
            JSONObject obj = (JSONObject) o;
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, wrap(obj.opt(k)));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (o instanceof JSONArray) {
            JSONArray arr = (JSONArray) o;
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) list.add(wrap(arr.opt(i)));
            return new JsonValue(new JsonList(list));
        }
        return new JsonValue(o);
    }


    public JsonMap optMap() { return value instanceof JsonMap ? (JsonMap) value : new JsonMap(null); }

    public String optString() { return value instanceof String ? (String) value : ""; }



    @Override
    public JsonValue toJsonValue() { return this; }

    @Override
    public String toString() {
        if (value == null) return "null";
        if (value instanceof String) return JSONObject.quote((String) value);
        return value.toString();
    }
}
