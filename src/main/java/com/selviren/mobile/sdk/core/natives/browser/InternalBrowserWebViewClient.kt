package com.selviren.mobile.sdk.core.natives.browser

import analytics.AnalyticsEvent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selviren.mobile.sdk.core.communication.util.ParamListUtils
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeatureRegistry
import delegates.PropertyDelegate
import events.BrowserEventBuilder
import intents.resolveIntent
import java.net.URISyntaxException
import java.net.URLEncoder
import listeners.BrowserEventSink
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * WebViewClient implementation for the internal browser.
 *
 * @param params the launch params of the internal browser.
 * @param listener optional for sending back analytics events
 */
internal class InternalBrowserWebViewClient(
    var params: Map<String, String>,
    val listener: BrowserEventSink?
) : WebViewClient() {

    /**
     * Flag for clearing the history with the next [onPageFinished] call.
     */
    private var clearHistoryOnLoad = false

    /**
     * Urls that are reported to the contract instead of being loaded.
     */
    private val blacklist: MutableList<String> = ArrayList()

    /**
     * The contract that is notified about the browser state.
     */
    private var contract: Contract? by PropertyDelegate()

    /**
     * The [InternalBrowserObservable] singleton.
     */
    private var observable: InternalBrowserObservable? by PropertyDelegate()

    /**
     * Request clearing the history after the next [onPageFinished] call.
     */
    internal fun requestClearHistory() {
        clearHistoryOnLoad = true
    }

    /**
     * Stores the observable, reads the blacklist and returns the url parsed from the launch options.
     *
     * @param data Configuration for how to open the internal browser.
     */
    @Throws(JSONException::class)
    internal fun prepareUri(data: JSONObject): String {
        observable = InternalBrowserObservable.getInstance()
        // An absent blacklist is ignored; entries are appended on each call and nothing here
        // clears the list.
        val jsArray = data.optJSONArray("blacklist")
        if (jsArray != null) {
            val jsArrayLength = jsArray.length()
            for (i in 0 until jsArrayLength) {
                val item = jsArray.getString(i)
                blacklist.add(item)
            }
        }
        // getString throws JSONException when "uri" is missing.
        var url = data.getString("uri")
        // If this is urls starting from two slashes then we just append `https`.
        if (url.startsWith("//")) {
            url = "https:$url"
        }
        // Same pdf rewrite as in shouldOverrideUrlLoading, applied to the launch url.
        if (url.contains(".pdf")) {
            url =
                "javascript:(function(){ this.document.location.href = 'https://docs.google.com/viewer?url=${URLEncoder.encode(url, "UTF-8")}&noreload=true';})();"
        }
        return url
    }

    /**
     * Replaces everything after "redirect=" in [bankid://...] urls with "null".
     */
    private fun stripRedirect(uri: String): String {
        return uri.replaceAfter("redirect=", "null")
    }

    private val hideOnUrls: List<String>
        get() {
            // Parsed on every access so a reassigned params map takes effect immediately.
            val hideOnUrlParams = ParamListUtils.parseHideOnUrls(params)
            return hideOnUrlParams.map { it.removeSuffix("/") }
        }

    private val is3DSecure: Boolean
        get() = params["3dSecure"] == "true"

    /**
     * Handles 3DSecure callback:
     * - if the url is the success url, posts "completed" with "success" as the result
     * - if the url is the failure url, posts "completed" with "failure" as the result
     * - if success and failure url are the same, the result is "completed"
     */
    private fun handleSuccessUrl(url: String?) {
        when {
            // Urls must match exactly. When success and failure urls are equal, this branch wins
            // if hideOnSuccess is set, and either branch reports "completed".
            params["hideOnSuccess"] == "true" && url == params["successUrl"] -> {
                val result = if (params["successUrl"] == params["failureUrl"])
                    "completed" else "success"
                observable?.postAction("completed", result)
            }
            params["hideOnFailure"] == "true" && url == params["failureUrl"] -> {
                val result = if (params["successUrl"] == params["failureUrl"])
                    "completed" else "failure"
                observable?.postAction("completed", result)
            }
        }
    }

    /**
     * Handles hide on url callback.
     */
    private fun handleHideOnUrl(url: String) {
        val urlWithoutQuery = url.removeSuffix("/")
        if (hideOnUrls.isNotEmpty() && hideOnUrls.contains(urlWithoutQuery)) {
            observable?.postAction("hideOnUrl", urlWithoutQuery)
        }
    }

    private fun postEvent(eventBuilder: AnalyticsEvent.Builder) {
        listener?.send(eventBuilder)
    }

    /**
     * Passing null detaches the contract; every callback is skipped while it is null.
     */
    fun registerContract(contract: Contract?) {
        this.contract = contract
    }

    /**
     * Opens an external application for the url if one can be resolved, otherwise loads the browser fallback url
     * or opens the app's page on the market.
     *
     * @return true if it has opened an external app or the fallback url, otherwise returns false.
     */
    fun openExternalIntent(view: WebView, url: String): Boolean {
        var uriToOpen = url
        if (uriToOpen.startsWith("bankid://")) {
            uriToOpen = stripRedirect(uriToOpen)
        }

        try {
            val intent = Intent.parseUri(uriToOpen, Intent.URI_INTENT_SCHEME)
            // The BROWSABLE category and the cleared component and selector mean a page-supplied
            // intent uri can only match activities that accept browsable intents, never a
            // component it names.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            val context = view.context
            // NEW_TASK is added because view.context is not guaranteed to be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // When resolveIntent reports true, the browser is closed and no fallback is tried.
            if (context.resolveIntent(null, intent, true)) {
                contract?.onClose()
                return true
            }

            // try to find fallback url first
            if (intent.hasExtra("browser_fallback_url")) {
                val fallbackUrl = intent.getStringExtra("browser_fallback_url") ?: ""
                view.loadUrl(fallbackUrl)
                return true
            }

            // try to find the app package on the market
            if (intent.`package` != null) {
                val intentUri = Uri.parse("market://details?id=${intent.`package`!!}")
                val newIntent = Intent(Intent.ACTION_VIEW, intentUri)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // check if the Activity is available
                if (context.resolveIntent(null, newIntent, false)) {
                    context.startActivity(newIntent)
                    contract?.onClose()
                    return true
                }
            }
        } catch (exception: ActivityNotFoundException) {
            val message =
                "ActivityNotFoundException was thrown when trying to resolve url in internal browser. error: ${exception.message}"
            Logger.error(this, message + "\nurl: $uriToOpen")
            postEvent(
                BrowserEventBuilder.create(null, "externalActivityNotFound", message)
                    .withParams(mapOf("url" to uriToOpen))
            )
        } catch (exception: URISyntaxException) {
            val message =
                "URISyntaxException was thrown when trying to resolve url in internal browser. error: ${exception.message}"
            Logger.error(this, message + "\nurl: $uriToOpen")
            postEvent(
                BrowserEventBuilder.create(null, "internalBrowserUriSyntaxException", message)
                    .withParams(mapOf("url" to uriToOpen))
            )
        } catch (exception: Throwable) {
            val message =
                "Failed to open external activity when trying to resolve url ($uriToOpen) in internal browser. error: ${exception.message}"
            Logger.error(this, message)
        }

        // Reached when nothing could be opened or an exception was caught, so the caller can fall
        // back to its own handling.
        return false
    }

    /**
     * Calls the Page Loaded function, also outputs security info from the URL.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        contract?.onPageLoaded(url)
        url?.let {
            // Only an https scheme counts as secure; the host is an empty string when the url has
            // none.
            val secure = it.startsWith("https://")
            val urlUri = Uri.parse(it)
            contract?.onSecurityInfo(secure, urlUri.host ?: "")
        }
        // The flag is reset before clearing so the clear happens once, and it runs before
        // canGoBack is read so the navigation state reflects the cleared history.
        if (clearHistoryOnLoad) {
            clearHistoryOnLoad = false
            view.clearHistory()
        }
        contract?.onNavigationStateChanged(view.canGoForward(), view.canGoBack())
        contract?.setLoading(false)

        // Insert window.print
        try {
            view.loadUrl("javascript:(function(){ window.print = function(){ window.KLARNA_PRINT.print();}})();")
        } catch (exception: Throwable) {
            Logger.error(this, exception.message ?: "Unknown Error")
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        contract?.setLoading(true)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // The check short-circuits, so http and https failures are reported at once; any other
        // scheme is first offered to an external app and only reported if that fails.
        if (failingUrl.startsWith("http") || !openExternalIntent(view, failingUrl)) {
            contract?.onLoadFailed(failingUrl)
        }
    }

    /**
     * Implement this to handle the events when an embedded WebView's rendering process renderer has crashed.
     * Returns true from this method, your app will not crash if the embedded WebView's renderer crashes for any reason.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // The detail accessors need API 26, so older versions log a message without them.
        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            "WebViewClient received render process gone: " +
                    "didCrash: ${detail?.didCrash()}, " +
                    "rendererPriorityAtExit: ${detail?.rendererPriorityAtExit()}"
        } else {
            "WebViewClient received render process gone"
        }
        Logger.debug(this, message)
        postEvent(
            BrowserEventBuilder
                .create(null, "internalBrowserRenderProcessFailed", message)
                .withWebView(view)
        )

        // Return `true` so the app does not crash even if the view is gone.
        return true
    }

    /**
     * If the given URL is blacklisted, reports it to the contract.
     *
     * Opens tel:, sms: and mms: links with an Intent.
     *
     * Parses non-http urls as intent uris and shows pdf files in a viewer.
     *
     * @returns true when redirecting, false when url is not handled.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Blacklist entries are compared exactly against the raw url, before the "//"
        // normalisation below.
        if (blacklist.contains(url)) {
            contract?.onBlacklistedUrl(url)
            return true
        }
        ApiFeatureRegistry.getInstance()?.apply {
            // The hide-on-url check only posts an action; it does not stop the url from loading.
            if (isFeatureSupported("internal-browser", 2)) {
                handleHideOnUrl(url)
            }
        }
        // If this is urls starting from two slashes then we just append `https`.
        val fullUrl = if (url.startsWith("//")) "https:$url" else url
        if (fullUrl.startsWith("tel:") || fullUrl.startsWith("sms:") || fullUrl.startsWith("smsto:") || fullUrl.startsWith("mms:") || fullUrl.startsWith(
                "mmsto:"
            )
        ) {
            try {
                val callIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl))
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(callIntent)
                return true
            } catch (exception: ActivityNotFoundException) {
                val message =
                    "ActivityNotFoundException was thrown when trying to resolve url in internal browser. error: ${exception.message}"
                Logger.error(this, message + "\nurl: $fullUrl")
                postEvent(
                    BrowserEventBuilder.create(null, "externalActivityNotFound", message)
                        .withParams(mapOf("url" to fullUrl))
                )
            } catch (exception: URISyntaxException) {
                val message =
                    "URISyntaxException was thrown when trying to resolve url in internal browser. error: ${exception.message}"
                Logger.error(this, message + "\nurl: $fullUrl")
                postEvent(
                    BrowserEventBuilder.create(null, "internalBrowserUriSyntaxException", message)
                        .withParams(mapOf("url" to fullUrl))
                )
            } catch (exception: Throwable) {
                val message =
                    "Failed to open external activity when trying to resolve url ($fullUrl) in internal browser. error: ${exception.message}"
                Logger.error(this, message)
            }
            // On any failure to start the activity, false lets the WebView handle the url itself.
            return false
        }
        // eventually handle callback for 3ds
        if (is3DSecure) {
            // The 3DSecure callback compares the raw url, not the normalised one.
            handleSuccessUrl(url)
        }
        if (fullUrl.startsWith("file")) {
            // If this is a file url, we leave it as it is and
            // let the view handle loading the asset.
            return false
        } else if (!fullUrl.startsWith("http") && openExternalIntent(view, fullUrl)) {
            // If not http or https, we parse url as intent URI
            return true
        } else if (fullUrl.contains(".pdf")) {
            val pdfUrl =
                "javascript:(function(){ this.document.location.href = 'https://docs.google.com/viewer?url=${URLEncoder.encode(fullUrl, "UTF-8")}&noreload=true';})();"
            view.loadUrl(pdfUrl)
            return true
        }
        return false
    }

    internal interface Contract {
        /**
         * Provides the client with the browsers new state of the ability to navigate history.
         */
        fun onNavigationStateChanged(canGoForward: Boolean, canGoBack: Boolean)

        /**
         * Notifies the client that the security info for the url has changed.
         */
        fun onSecurityInfo(secure: Boolean, host: String)

        /**
         * Provides the client with the loading state of the WebView.
         */
        fun setLoading(loading: Boolean)

        /**
         * Provides the client with the URL of the page that finished loading.
         */
        fun onPageLoaded(url: String?)

        /**
         * Notifies the client that page load has failed for the given URL.
         */
        fun onLoadFailed(url: String)

        /**
         * Notifies the client that the browser should be closed.
         */
        fun onClose()

        /**
         * Notifies the client that a blacklisted url has been loaded.
         */
        fun onBlacklistedUrl(url: String)
    }
}
