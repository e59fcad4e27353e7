// Stand-in for Google Analytics v4's com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics; it needs
// Google's service and a tracking id, which can't be had): hits are kept by the stand-in Tracker, nothing is dispatched.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void dispatchLocalHits() {
        // Sends nothing; GA v4 dispatches its stored hits.
        Log.d("GoogleAnalytics", "dispatchLocalHits: nothing is sent by the stand-in");
    }
}
