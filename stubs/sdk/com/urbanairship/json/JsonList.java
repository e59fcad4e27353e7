// Stand-in for Urban Airship's com.urbanairship.json.JsonList (an immutable JSON array).
package com.urbanairship.json;

import java.util.ArrayList;
import java.util.List;

public class JsonList implements JsonSerializable {
    private final List<JsonValue> list;

    public JsonList(List<JsonValue> list) { this.list = list == null ? new ArrayList<>() : new ArrayList<>(list); }



    @Override
    public JsonValue toJsonValue() { return JsonValue.wrap(this); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(',');
            JsonValue v = list.get(i);
            sb.append(v == null ? "null" : v.toString());
        }
        return sb.append(']').toString();
    }
}
