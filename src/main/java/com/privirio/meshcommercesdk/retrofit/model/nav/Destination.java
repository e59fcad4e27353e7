package com.privirio.meshcommercesdk.retrofit.model.nav;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Where a banner leads, as its options say: whether the app shows it itself (a page of its own) or navigates to it. */
public class Destination {

    @SerializedName("handledInApp")
    @Expose
    private boolean handledInApp;

    public boolean isHandledInApp() {
        return handledInApp;
    }

    public void setHandledInApp(boolean handledInApp) {
        this.handledInApp = handledInApp;
    }
}
