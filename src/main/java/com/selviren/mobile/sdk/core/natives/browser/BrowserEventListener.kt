/*
 * Callback that receives a browser action name and an optional cause string.
 */
package com.selviren.mobile.sdk.core.natives.browser

internal interface BrowserEventListener {

    fun onMessage(action: String, cause: String?)
}
