/*
 * Exposes methods to page JavaScript that parse a JSON string and pass it to the banner navigator.
 * JSON parse errors are recorded rather than thrown.
 */
package com.jd.vallario.ui.banners.adapters

import android.content.Context
import android.webkit.JavascriptInterface
import app.deeplink.BannerNavigator
import app.util2.AppUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Instantiate the interface and set the context
 */
internal class WebAppInterface(private val mContext: Context) {

    /**
     * Navigates according to the JSON message posted by the web page
     */
    @JavascriptInterface
    fun postMessage(jsonObjectAsStatus: String?) {
        try {
            // A null message is ignored, with no navigation and no logging.
            if (jsonObjectAsStatus != null) {
                val jsonObject = JSONObject(jsonObjectAsStatus)
                BannerNavigator.getInstance().navigateFromBanner(mContext, jsonObject)
            }
        } catch (e: JSONException) {
            AppUtils.recordException(e, true)
        }
    }

    @JavascriptInterface
    fun postNavigateMessage(context: Context?, jsonObjectAsStatus: String?) {
        try {
            // Works like postMessage but navigates with the context passed in rather than the
            // stored one.
            val jsonObject = JSONObject(jsonObjectAsStatus)
            BannerNavigator.getInstance().navigateFromBanner(context, jsonObject)
        } catch (e: JSONException) {
            AppUtils.recordException(e, true)
        }
    }
}
