// Stand-in for Google Analytics v4's com.google.android.gms.analytics.Tracker (it needs Google's service and a tracking
// id, which can't be had): sent hits are merged with the tracker's own fields and logged locally, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        if (params != null) {
            hit.putAll(params);
        }
        Log.d("GoogleAnalytics", "hit " + hit);
    }
}
