/*
 * Callback interface that receives a browser message as an event name and a data string.
 */
package com.selviren.mobile.sdk.core.natives.browser;

public interface BrowserEventListener {
    void onMessage(String event, String data);
}
