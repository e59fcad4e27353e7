/*
 * Handles four fullscreen messages from a web view, and each one works the same way: it finds the
 * message's web view, builds a completion that finishes the message, then runs that completion at
 * once or hands it to the callback given at construction. The completion always ends by calling
 * the controller's C with the message and then this handler's f with true. So a message handed to
 * the callback is finished only when the callback calls run(). If the property reads as null at
 * call time although a callback was given, an error is logged and the completion never runs.
 */
package fullscreen.events

import android.animation.ObjectAnimator
import com.selviren.mobile.sdk.api.OnCompletion
import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.delegates.q_2
import com.selviren.mobile.sdk.core.natives.e_2
import logging.Logger
import properties.PropertyDelegate

internal class FullscreenMessageHandler(fullscreenCallback: KlarnaFullscreenEventCallback?) :
    q_2() {
    /**
     * This is fixed once from the constructor argument. It separates "no callback was ever given",
     * where completions run directly, from a callback that reads as null later, where the handler
     * only logs.
     */
    private val listenerAbsent = fullscreenCallback == null

    /**
     * This is read through PropertyDelegate on every message, so its value at call time may differ
     * from the constructor argument, and each handler null-checks it before use.
     */
    private var fullscreenCallback: KlarnaFullscreenEventCallback? by PropertyDelegate(fullscreenCallback)

    /**
     * This is the didShowFullscreenContent path, whose completion may first scroll the web view to
     * the top depending on two string params.
     */
    override fun a(
        message: WebViewMessage,
        nativeFunctionsController: e_2
    ) {
        message.wrapper?.webView?.let { webView ->
            val onComplete = object : OnCompletion {
                override fun run() {
                    // Only the exact String "true" counts, so a missing key, a non-String value or
                    // "TRUE" all give false.
                    val shouldScrollToTop =
                        (message.params["shouldScrollToTop"] as? String)?.equals("true") ?: false
                    val animated =
                        (message.params["animated"] as? String)?.equals("true") ?: false

                    if (shouldScrollToTop) {
                        if (animated) {
                            // This moves scrollY from its current value to 0 over 400 ms, for
                            // example from 1200 down to 0. C and f below are called right after
                            // start(), so they do not wait for the animation to end.
                            val animationDuration = 400L
                            ObjectAnimator.ofInt(webView, "scrollY", webView.scrollY, 0).apply {
                                duration = animationDuration
                                start()
                            }
                        } else {
                            // The horizontal offset is kept and the view jumps straight to the
                            // top.
                            webView.scrollTo(webView.scrollX, 0)
                        }
                    }
                    nativeFunctionsController.C(message)
                    this@FullscreenMessageHandler.f(true, message, nativeFunctionsController)
                }
            }
            // No callback was supplied at construction, so the message is finished right away
            // without asking the host.
            if (listenerAbsent) {
                onComplete.run()
                return@let
            }

            // Until the callback calls run(), C and f are not reached for this message. A null
            // read here only logs, and the completion is dropped.
            fullscreenCallback?.didShowFullscreenContent(webView, onComplete)
                ?: Logger.logError(
                    this,
                    "Merchant\'s listener was deallocated. This should be reported to the merchant."
                )
        }
            ?: Logger.logError(
                this,
                "Web view source in this message was lost. This should be reported to the merchant."
            )
    }

    /**
     * This is the same flow for willHideFullscreenContent, and its completion only calls C and f,
     * with no scrolling and no call to S.
     */
    override fun d(
        message: WebViewMessage,
        nativeFunctionsController: e_2
    ) {
        message.wrapper?.webView?.let { webView ->
            val onComplete = object : OnCompletion {
                override fun run() {
                    nativeFunctionsController.C(message)
                    this@FullscreenMessageHandler.f(true, message, nativeFunctionsController)
                }
            }
            if (listenerAbsent) {
                onComplete.run()
                return@let
            }

            fullscreenCallback?.willHideFullscreenContent(webView, onComplete)
                ?: Logger.logError(
                    this,
                    "Merchant\'s listener was deallocated. This should be reported to the merchant."
                )
        }
            ?: Logger.logError(
                this,
                "Web view source in this message was lost. This should be reported to the merchant."
            )
    }

    /**
     * This is the willShowFullscreenContent path: the completion passes the message's sender to S
     * before C and f, whereas g passes null to S in the same place.
     */
    override fun e(
        message: WebViewMessage,
        nativeFunctionsController: e_2
    ) {
        message.wrapper?.webView?.let { webView ->
            val onComplete = object : OnCompletion {
                override fun run() {
                    nativeFunctionsController.S(message.sender)
                    nativeFunctionsController.C(message)
                    this@FullscreenMessageHandler.f(true, message, nativeFunctionsController)
                }
            }
            if (listenerAbsent) {
                onComplete.run()
                return@let
            }

            fullscreenCallback?.willShowFullscreenContent(webView, onComplete)
                ?: Logger.logError(
                    this,
                    "Merchant\'s listener was deallocated. This should be reported to the merchant."
                )
        }
            ?: Logger.logError(
                this,
                "Web view source in this message was lost. This should be reported to the merchant."
            )
    }

    /**
     * This is the didHideFullscreenContent path, which matches e except that it hands null to S
     * instead of the sender.
     */
    override fun g(
        message: WebViewMessage,
        nativeFunctionsController: e_2
    ) {
        message.wrapper?.webView?.let { webView ->
            val onComplete = object : OnCompletion {
                override fun run() {
                    nativeFunctionsController.S(null)
                    nativeFunctionsController.C(message)
                    this@FullscreenMessageHandler.f(true, message, nativeFunctionsController)
                }
            }
            if (listenerAbsent) {
                onComplete.run()
                return@let
            }

            fullscreenCallback?.didHideFullscreenContent(webView, onComplete)
                ?: Logger.logError(
                    this,
                    "Merchant\'s listener was deallocated. This should be reported to the merchant."
                )
        }
            ?: Logger.logError(
                this,
                "Web view source in this message was lost. This should be reported to the merchant."
            )
    }
}
