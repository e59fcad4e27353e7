// Stand-in for AppsFlyer's attribution SDK com.appsflyer.AppsFlyerLib (its service needs a vendor account, which can't
// be had): in-app events are logged locally, nothing is sent or attributed.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only logs the event; AppsFlyer's SDK sends it on.
        Log.d(TAG, "event " + eventName + " " + eventValues);
    }
}
