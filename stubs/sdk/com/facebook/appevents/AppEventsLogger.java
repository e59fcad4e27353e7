// Stand-in for Facebook's com.facebook.appevents.AppEventsLogger (Facebook App Events need an app id and Facebook's
// service, which can't be had): events are logged locally, nothing is sent.
package com.facebook.appevents;

import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public void logEvent(String eventName) {
        // Only logs; Facebook's logger sends events on.
        Log.d(TAG, "event " + eventName);
    }
}
