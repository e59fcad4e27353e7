package com.jd.vallario.ui.orders.orderdetails.view.maps

import ordertracking.ShippingDetails

/**
 * A map on the order status view that draws a delivery's route: the delivery address and the rider.
 */
interface OrderTrackingMap {
    /**
     * Receives a non-null route each time; a map may be asked to draw more than once.
     */
    fun drawTrackingRoute(shippingDetails: ShippingDetails)
}
