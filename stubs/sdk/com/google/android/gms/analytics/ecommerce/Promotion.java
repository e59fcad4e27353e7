// Stand-in for Google Analytics v4's com.google.android.gms.analytics.ecommerce.Promotion (it needs Google's service,
// which can't be had): holds a promotion's fields for a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Promotion {
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_VIEW = "view";

    private final Map<String, String> fields = new HashMap<>();

    private Promotion put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Promotion setId(String id) { return put("id", id); }

    public Promotion setName(String name) { return put("nm", name); }

    public Promotion setCreative(String creative) { return put("cr", creative); }

    public Promotion setPosition(String position) { return put("ps", position); }

    public Map<String, String> build(String prefix) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            out.put(prefix + e.getKey(), e.getValue());
        }
        return out;
    }
}
