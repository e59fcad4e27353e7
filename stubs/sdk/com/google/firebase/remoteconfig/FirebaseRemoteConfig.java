// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfig (it needs Google's service
// and a project's config): the values are the defaults set with setDefaultsAsync (an XML defaults resource of
// <entry><key/><value/></entry> items), and fetchAndActivate completes successfully with those.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();

    /**
     * Made on first call with no FirebaseApp needed, unlike the real getInstance, which throws
     * when no default FirebaseApp is initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Application app = currentApplication();
        if (app != null) {
            Map<String, String> defaults = new HashMap<>();
            try (XmlResourceParser parser = app.getResources().getXml(resourceId)) {
                String tag = null;
                String key = null;
                String value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT && tag != null) {
                        if ("key".equals(tag)) {
                            key = parser.getText().trim();
                        } else if ("value".equals(tag)) {
                            value = parser.getText().trim();
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName()) && key != null) {
                            defaults.put(key, value != null ? value : "");
                            key = null;
                            value = null;
                        }
                        tag = null;
                    }
                }
                synchronized (values) {
                    values.putAll(defaults);
                }
            } catch (Exception e) {
                Log.e(TAG, "Could not read the defaults", e);
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(null);
    }

    /** Nothing to fetch: the active values are the defaults, so activation succeeds with them. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.TRUE);
    }

    public boolean getBoolean(String key) {
        String value;
        synchronized (values) {
            value = values.get(key);
        }
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase();
        // Unlike Firebase, whose getBoolean also reads "t" as true, this stub accepts only these
        // five spellings; an unset key gives false in both.
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("y") || v.equals("on");
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
