package app.tracking2

import com.newrelic.agent.android.NewRelic

/**
 * Stateless singleton; every call goes straight to New Relic.
 */
object NewRelicEventTracker {

    /** The tracker as the Java callers name it. */
    @JvmField
    val instance: NewRelicEventTracker = this

    enum class EventKey {
        EventName,
        Channel,
        Store,
        Mode,
        Id,
        Type
    }

    enum class PcaStatus {
        PCAUSED, PCAMODIFIED, PCAUNUSED
    }

    enum class AddressContext(label: String) {
        BILLING("Billing Address"),
        DELIVERY("Delivery Address"),
        REGISTRATION("User Registration"),
        ACCOUNT("Add Address")
    }

    /**
     * Records a custom event with the given event type and attributes.
     *
     * @param eventType the type of the event
     * @param eventMap a map of attributes associated with the event
     */
    fun recordEvent(eventType: String, eventMap: Map<String, String>) {
        // Events recorded before the New Relic agent has started are dropped, not queued.
        if (NewRelic.isStarted()) {
            NewRelic.recordCustomEvent(eventType, eventMap)
        }
    }
}
