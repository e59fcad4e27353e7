/*
 * Opens the in-app browser activity for a web-view message and turns the browser's later events
 * into reply messages for nativeFunctionsController. openInternalBrowser registers this controller
 * with the shared InternalBrowserObservable, remembers the triggering message and launches the
 * activity with the message's URL and hide rules as extras. Events posted to the observable arrive
 * in onMessage, which builds a reply carrying the remembered sender and messageId, sends it and
 * records a close event. Open state lives only in openUrl, which setOpenUrl writes and the
 * browser-closed event clears.
 */
package com.selviren.mobile.sdk.core.natives.browser

import analytics.InitStatus
import android.content.Intent
import android.util.Log
import application.AppContext
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.params.ParamListUtils
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.browser.ui.InternalBrowserActivity
import component.AnalyticsEvent
import component.SdkComponent
import delegate.PropertyDelegate
import logging.Logger
import payload.InternalBrowserPayload

/**
 * Controller responsible for managing the internal browser activity and its communication with the host application.
 *
 * @param nativeFunctionsController The controller responsible for handling native functions.
 */
internal class InternalBrowserController(private val nativeFunctionsController: NativeFunctionsController) : BrowserEventListener, SdkComponent {

    /**
     * The message that last opened the browser. Replies copy its sender and messageId so the
     * receiver can match them to the request, and its action selects the 3-D Secure handling. It
     * is replaced on each open and never cleared here.
     */
    private var currentMessage: WebViewMessage? = null
    /**
     * A non-null value means open for isOpen.
     */
    private var openUrl: String? = null
    override var parentComponent: SdkComponent? by PropertyDelegate(nativeFunctionsController)
    /**
     * A process-wide singleton, so forceClose posts to the same instance this controller observes.
     */
    private val browserObservable = InternalBrowserObservable.getInstance()

    /**
     * the URL opened in the internal browser
     */
    internal fun getOpenUrl(): String? {
        return openUrl
    }

    /**
     * Forcefully closes the internal browser by posting the close action to the observable.
     */
    internal fun forceClose() {
        // Every registered observer receives this action. This controller's onMessage has no
        // branch for it, so here it is ignored.
        browserObservable.postAction("com.selviren.checkout.browser_FORCE_CLOSE")
    }

    /**
     * Checks if the internal browser is currently open.
     *
     * @return `true` if the internal browser is open, `false` otherwise.
     */
    internal fun isOpen(): Boolean {
        return openUrl != null
    }

    /**
     * Handles messages sent from the internal browser to the nativeFunctionsController.
     * It takes an action and an optional cause, and sends the corresponding message to the nativeFunctionsController.
     *
     * @param action The action to be performed by the internal browser.
     * @param cause The cause of the action, if any.
     */
    override fun onMessage(action: String, cause: String?) {
        // A missing cause is reported as "other" in both the reply params and analytics.
        val status = cause ?: "other"
        // The analytics label is "3ds" for a 3-D Secure open. Otherwise it is "internal-v" plus
        // the internal-browser feature value, e.g. "internal-v1" when apiFeaturesManager or the
        // lookup yields null.
        val featureVersion = if (currentMessage?.action == "show3DSecure") {
            "3ds"
        } else {
            "internal-v${apiFeaturesManager?.getFeature("internal-browser") ?: 1}"
        }
        when {
            // Completion is acted on only for a 3-D Secure open; "completed" after any other open
            // matches no branch and is dropped.
            action == "completed"
                    && currentMessage?.action == "show3DSecure" -> {
                // This reply goes to getTargetName, while the two hide replies below go to
                // getHostName.
                currentMessage?.let { message ->
                    WebViewMessage(
                        action = "completed3DSecure",
                        target = nativeFunctionsController.getTargetName(),
                        sender = message.sender,
                        messageId = message.messageId,
                        params = mapOf(
                            "cause" to status
                        )
                    ).let {
                        nativeFunctionsController.sendMessage(it)
                        AnalyticsEvent.send(
                            from = this,
                            event = AnalyticsEvent.create(
                                from = this,
                                eventName = InitStatus.CLOSE_INTERNAL_BROWSER
                            ).withResult(
                                InternalBrowserPayload.create(
                                    "3ds",
                                    status
                                )
                            )
                        )
                        Log.d(
                            "InternalBrowserControl",
                            "3DSecure Completed. Status: $cause"
                        )
                    }
                } ?: run {
                    Logger.error(
                        from = this,
                        msg = "Can't send 3DSecure response because missing message that triggered Internal Browser to open."
                    )
                }
            }

            // Handles hideOnUrl for any kind of open and forwards the cause as the reply's cause
            // param. Unlike the closed branch, it leaves openUrl untouched.
            action == "hideOnUrl" -> {
                currentMessage?.let { message ->
                    WebViewMessage(
                        action = "hideOnUrlInternalBrowser",
                        target = nativeFunctionsController.getHostName(),
                        sender = message.sender,
                        messageId = message.messageId,
                        params = mapOf(
                            "cause" to status
                        )
                    ).let {
                        nativeFunctionsController.sendMessage(it)
                        AnalyticsEvent.send(
                            from = this,
                            event = AnalyticsEvent.create(
                                from = this,
                                eventName = InitStatus.CLOSE_INTERNAL_BROWSER
                            ).withResult(
                                InternalBrowserPayload.create(
                                    featureVersion,
                                    status
                                )
                            )
                        )
                        Log.d(
                            "InternalBrowserControl",
                            "Internal Browser hidden on url: $cause"
                        )
                    }
                } ?: run {
                    Logger.error(
                        from = this,
                        msg = "Can't send Internal Browser hide on url response because missing message that triggered Internal Browser to open."
                    )
                }
            }

            action == "com.selviren.checkout.browser.BROWSER_CLOSED" -> {
                // Cleared first, so isOpen turns false even when no message is remembered and no
                // reply can be sent.
                setOpenUrl(null)
                // Here success is sent as the string "true", and the cause goes under the key
                // source rather than cause.
                currentMessage?.let { message ->
                    WebViewMessage(
                        action = "hideInternalBrowserResponse",
                        target = nativeFunctionsController.getHostName(),
                        sender = message.sender,
                        messageId = message.messageId,
                        params = mapOf(
                            "success" to true.toString(),
                            "source" to status
                        )
                    ).let {
                        nativeFunctionsController.sendMessage(it)
                        Log.d(
                            "InternalBrowserControl",
                            "Internal Browser closed by source: $cause"
                        )
                        AnalyticsEvent.send(
                            from = this,
                            event = AnalyticsEvent.create(
                                from = this,
                                eventName = InitStatus.CLOSE_INTERNAL_BROWSER
                            ).withResult(
                                InternalBrowserPayload.create(
                                    featureVersion,
                                    status
                                )
                            )
                        )
                    }
                } ?: run {
                    Logger.error(
                        from = this,
                        msg = "Can't send Internal Browser hide internal browser response because missing message that triggered Internal Browser to open."
                    )
                }
            }
        }
    }

    /**
     * Opens the internal browser with the specified message.
     *
     * @param message The message containing the URL and other parameters to display in the browser.
     */
    internal fun openInternalBrowser(message: WebViewMessage) {
        // Any throwable from registration through launch is caught and reported as one analytics
        // event named internalBrowserUriSyntaxException, whatever its type, with the message
        // attached. Nothing is rethrown.
        runCatching {
            // Done on every open; addObserver skips an observer already listed, so repeated opens
            // don't deliver events twice.
            browserObservable.addObserver(this)
            // Stored before the launch so browser events can be answered. It stays set even if the
            // launch below fails.
            currentMessage = message
            // With no application context, nothing is launched and no failure is reported.
            AppContext.getApplication()?.let {
                Intent(it, InternalBrowserActivity::class.java).apply {
                    val url = ParamListUtils.getUri(message.params) ?: ParamListUtils.getUrl(message.params)
                    // 3-D Secure mode needs both the show3DSecure action and a non-empty url
                    // param, so a message carrying only uri opens in normal mode.
                    val is3DSecure = message.action == "show3DSecure" && !ParamListUtils.getUrl(message.params).isNullOrEmpty()
                    putExtra(
                        "url_data",
                        "{\"uri\":\"$url\"}"
                    )
                    putExtra(
                        "3dSecure",
                        is3DSecure
                    )
                    putExtra(
                        "successUrl",
                        ParamListUtils.getSuccessUrl(message.params)
                    )
                    putExtra(
                        "failureUrl",
                        ParamListUtils.getFailureUrl(message.params)
                    )
                    putExtra(
                        "hideOnSuccess",
                        ParamListUtils.getHideOnSuccess(message.params)
                    )
                    putExtra(
                        "hideOnFailure",
                        ParamListUtils.getHideOnFailure(message.params)
                    )
                    putExtra(
                        "hideOnUrls",
                        ParamListUtils.getHideOnUrls(message.params)
                    )
                    putExtra(
                        "session_id",
                        analyticsManager?.sessionId
                    )
                    // NEW_TASK is required when starting from the application context.
                    // REORDER_TO_FRONT brings an existing InternalBrowserActivity forward instead
                    // of creating another.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }.run {
                    it.startActivity(this)
                }
            }
        }.onFailure { exception ->
            AnalyticsEvent.send(
                from = this,
                event = AnalyticsEvent.create(
                    from = this,
                    eventName = "internalBrowserUriSyntaxException",
                    message = "Failed to open internal browser with message:\n" +
                            "$message\n" +
                            "Error: ${exception.message}"
                ).withMessage(message)
            )
        }
    }

    /**
     * Sets the URL opened in the internal browser.
     *
     * @param url The URL opened in the browser.
     */
    internal fun setOpenUrl(url: String?) {
        // onMessage calls this with null when the browser reports it was closed.
        this.openUrl = url
    }
}
