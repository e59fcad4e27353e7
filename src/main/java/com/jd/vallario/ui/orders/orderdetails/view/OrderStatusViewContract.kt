/*
 * Declares the calls between the order status view, which shows the live status, ETA, route map
 * and timeline, and its presenter, which reads an OrderTracking and drives the view. The presenter
 * has a single entry point, loadOrderStatus; everything else is view output.
 */
package com.jd.vallario.ui.orders.orderdetails.view

import android.content.Context
import order.model.OrderStatusEntry
import order.model.OrderTracking
import ordertracking.ShippingDetails

/**
 * Contract between [OrderStatusView] (the rider's latest status, ETA and the status timeline)
 * and [OrderStatusViewPresenter].
 */
interface OrderStatusViewContract {

    interface View {
        fun setPresenter(presenter: Presenter)

        fun hideLoading()

        fun setProgressVisible(visible: Boolean)

        /**
         * The latest active state may be null here.
         */
        fun showOrderItems(listOfStates: List<OrderStatusEntry>, latestActiveState: String?, isATDFeatureEnabled: Boolean)

        fun showErrorState()

        fun setTrackingVisible(visible: Boolean)

        fun clearOrderView()

        fun showOrderStatus(visible: Boolean, routeData: ShippingDetails?)

        fun setButtonEnabled(enabled: Boolean)

        fun setCancelVisible(visible: Boolean)

        /**
         * Unlike showOrderItems, this takes a non-null latest state.
         */
        fun showDeliveryItems(listOfStates: List<OrderStatusEntry>, latestActiveState: String, isATDFeatureEnabled: Boolean)

        fun setDuffleBagAnimation(statusCode: String?)

        fun setETADescriptionLine(etaDescription: String?)

        /**
         * Takes the ETA progress as an integer.
         */
        fun setETAHorizontalProgress(progress: Int)

        fun setETAText(formattedTimeWindow: String?)
    }

    interface Presenter {
        /**
         * Needs a Context along with the tracking it turns into view calls.
         */
        fun loadOrderStatus(context: Context, trackingStatus: OrderTracking)
    }
}
