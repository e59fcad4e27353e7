package uj

import order.model.OrderTracking

/**
 * Whether the attempted-delivery (ATD) state is shown on this order's timeline: the carrier reported
 * an attempted delivery, so the timeline marks the delivery as failed.
 */
fun OrderTracking.isATDFeatureEnabled(): Boolean = isAttemptedDelivery
