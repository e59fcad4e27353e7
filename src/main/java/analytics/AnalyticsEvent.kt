/*
 * Builds analytics events lazily. Each with/add call on Builder only queues a suspend action.
 * build() then creates the event with a fresh Payloads and runs the queued actions against it in
 * the order they were added. toPayloadMap() flattens the result into one map for sending. The
 * Factory functions pick the event's level, and internalError also presets one parameter.
 */
package analytics

import android.view.ViewGroup
import android.webkit.WebView
import app.paymentview.PaymentFrame
import di.ApiFeatures
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.webview.WebViewBridgeMessage
import com.selviren.mobile.sdk.core.webview.n_2
import com.selviren.mobile.sdk.core.communication.a_2
import events.EventData
import tracking.InitStatus
import tracking.Level
import delegates.PropertyDelegate
import model.Payload
import model.RequestPayload
import model.ViewPayload
import requests.RequestData

internal data class AnalyticsEvent(val name: String, val level: Level, val payloads: Payloads, private val extraPayloads: MutableList<Payload>, private val extraParams: MutableMap<String, String>) {

    /**
     * Returns all the payloads (mandatory and optional ones) as a map.
     */
    fun toPayloadMap(): Map<String, Map<String, String?>> {
        val map = mutableMapOf<String, Map<String, String?>>()
        map.putAll(payloads.toMap())
        // Extra payloads are written after the mandatory ones, so an extra payload whose name()
        // matches an existing key replaces that entry.
        extraPayloads.forEach {
            map[it.name()] = it.entries()
        }
        // The "extraParams" key is written last and only when non-empty, so it overrides any
        // payload map of the same name.
        if (extraParams.isNotEmpty()) {
            map["extraParams"] = extraParams.toMap()
        }

        return map
    }

    class Builder(apiFeatures: ApiFeatures?, private val name: String, private val level: Level) : ApiFeatures {
        override var parentComponent: ApiFeatures? by PropertyDelegate()

        /**
         * Nothing touches an event until build(); later actions see the effects of earlier ones.
         */
        private val actions = mutableListOf<suspend AnalyticsEvent.() -> Unit>()
        private val buildAction: suspend () -> AnalyticsEvent = {
            val payloads = Payloads(apiFeatures, name, level)
            AnalyticsEvent(name, level, payloads, mutableListOf(), mutableMapOf())
        }

        init {
            // Stores the constructor's apiFeatures through the delegated property.
            parentComponent = apiFeatures
        }

        private fun addAction(action: suspend AnalyticsEvent.() -> Unit) {
            actions.add(action)
        }

        /**
         * Each call makes a new event and replays every queued action on it, so repeated builds
         * give separate, equal events.
         */
        internal suspend fun build(): AnalyticsEvent {
            val event = buildAction()
            actions.forEach { it.invoke(event) }
            return event
        }

        fun getName(): String {
            return name
        }

        fun getLevel(): Level {
            return level
        }

        fun withTag(tag: String?): Builder {
            addAction { payloads.tags().add(tag) }
            return this
        }

        fun withRequest(requestData: RequestData?, values: List<String>?, firstFlag: Boolean?, secondFlag: Boolean?): Builder {
            return withPayload(RequestPayload.create(requestData, values, firstFlag, secondFlag))
        }

        fun withView(viewGroup: ViewGroup?): Builder {
            // Any ViewGroup that is neither null nor a PaymentFrame is ignored and the builder is
            // returned unchanged. A null view still queues ViewPayload.create(null).
            if (viewGroup == null || viewGroup is PaymentFrame) {
                val paymentFrame = viewGroup as? PaymentFrame
                addAction {
                    payloads.add(ViewPayload.create(paymentFrame))
                }
                // When the frame's controller exposes a WebView, that WebView is queued as a
                // second payload after the view payload.
                val webView = paymentFrame?.paymentView?.paymentSDKController?.getWebView()
                if (webView != null) {
                    return withWebView(webView)
                }
            }
            return this
        }

        fun withWebView(webView: WebView?): Builder {
            addAction { payloads.add(webView) }
            return this
        }

        fun withWebViewController(controller: n_2?): Builder {
            addAction { payloads.add(controller) }
            // Queues the controller, then its WebView if it has one, so up to two actions are
            // added.
            return controller?.getWebView()?.let { withWebView(it) } ?: this
        }

        fun withMessage(message: WebViewMessage?): Builder {
            addAction { payloads.add(message) }
            return this
        }

        fun withBridgeMessage(bridgeMessage: WebViewBridgeMessage?): Builder {
            addAction { payloads.add(bridgeMessage) }
            // Queues the bridge message, then its inner message if present.
            return bridgeMessage?.message?.let { withMessage(it) } ?: this
        }

        fun withBridge(message: a_2?): Builder {
            addAction { payloads.add(message) }
            return this
        }

        fun withPayload(payload: RequestPayload?): Builder {
            addAction {
                payloads.add(payload)
            }
            return this
        }

        // Keeps at most one extra payload per payload class.
        fun addPayload(payload: Payload): Builder {
            addAction {
                // The check runs at build time and compares exact runtime classes. The first
                // payload of a class wins, and subclasses count as distinct.
                if (extraPayloads.none { it.javaClass == payload.javaClass }) {
                    extraPayloads.add(payload)
                }
            }
            return this
        }

        fun addParam(param: String?, value: String?): Builder {
            addAction { payloads.add(param, value) }
            return this
        }

        fun addExtra(pair: Pair<String, String?>): Builder {
            // A null value is skipped. A later addExtra with the same key overwrites the earlier
            // one, because actions run in order.
            addAction { pair.second?.let { extraParams[pair.first] = it } }
            return this
        }

        fun addExtras(map: Map<String, String>): Builder {
            // putAll overwrites keys already set by earlier addExtra or addExtras calls.
            addAction { extraParams.putAll(map) }
            return this
        }

        fun withEventData(eventData: EventData?): Builder {
            addAction { payloads.add(eventData) }
            return this
        }
    }

    companion object Factory {

        /**
         * Uses the INTERNAL_ERROR status name as the event name at Error level.
         */
        fun internalError(apiFeatures: ApiFeatures?, param: String?, value: String?): Builder =
            Builder(apiFeatures, InitStatus.INTERNAL_ERROR.getName(), Level.Error)
                .addParam(param, value)

        fun debug(apiFeatures: ApiFeatures?, name: String): Builder =
            Builder(apiFeatures, name, Level.Debug)

        fun info(apiFeatures: ApiFeatures?, name: String): Builder =
            Builder(apiFeatures, name, Level.Info)

        fun error(apiFeatures: ApiFeatures?, name: String): Builder =
            Builder(apiFeatures, name, Level.Error)
    }
}
