package rules

import order.model.OrderTracking

/**
 * Rules read from an order's tracking.
 */
object TrackingRules {

    /** States after which the order has left the warehouse and can no longer be cancelled. */
    private val NOT_CANCELABLE = setOf(
        "READY_FOR_CARRIER", "ON_THE_WAY", "NEARBY", "DELIVERED", "COLLECTED",
        "READY_FOR_COLLECTION", "STORE_PICK", "CANCELLED", "CARRIER_CANCELLED", "REFUNDED"
    )

    /** An order can be cancelled while none of its active states is past placing and accepting it. */
    fun isCancelable(tracking: OrderTracking): Boolean {
        // Without a status list the order is treated as not cancelable.
        val statuses = tracking.statuses ?: return false
        // Only states whose active flag is exactly true count; a null flag counts as inactive.
        return statuses.none { it.active == true && it.statusCode in NOT_CANCELABLE }
    }
}
