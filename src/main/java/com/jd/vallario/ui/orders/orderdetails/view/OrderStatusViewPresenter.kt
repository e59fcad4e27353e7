/*
 * Turns an OrderTracking into calls on the contract's view: a carrier-cancelled status gets a
 * fixed error layout, and any other status gets its ETA text, animation, state list and progress
 * filled in. Constructing the presenter registers it on the view, so no separate setPresenter call
 * is needed.
 */
package com.jd.vallario.ui.orders.orderdetails.view

import android.content.Context
import com.jd.vallario.ui.orders.orderdetails.OrderUtils
import order.model.OrderStatusEntry
import order.model.OrderTracking
import uj.isATDFeatureEnabled

/**
 * Presenter for the OrderStatusView data formatting
 */
class OrderStatusViewPresenter(private val view: OrderStatusViewContract.View) :
    OrderStatusViewContract.Presenter {

    init {
        view.setPresenter(this)
    }

    /**
     * Fixed sequence for a cancelled order: red bar filled to 100, unable-to-deliver text, bag
     * hidden, view-details button shown, then the attempted-delivery description.
     */
    private fun showCancelledState() {
        view.clearOrderView()
        view.hideLoading()
        view.setETAHorizontalProgress(100)
        view.setButtonEnabled(false)
        view.setCancelVisible(true)
        view.showErrorState()
    }

    private fun updateTrackingStatus(context: Context, trackingStatus: OrderTracking) {
        // A null status code stops here with nothing on the view changed.
        val statusCode = trackingStatus.statusCode ?: return
        if ("DELIVERED" == statusCode) {
            view.setProgressVisible(false)
        } else {
            val timeWindow = trackingStatus.timeWindow
            val formattedTimeWindow = OrderUtils.formatTimeWindow(
                context,
                timeWindow,
                statusCode
            )
            view.setETAText(formattedTimeWindow)
            val etaDescription = OrderUtils.getEtaDescription(context, trackingStatus)
            view.setETADescriptionLine(etaDescription)
        }
        // Null states end the update after the ETA text, so the animation, state list and progress
        // stay as before; e.g. DELIVERED with null states only hides the ETA card.
        val listOfStates = trackingStatus.states ?: return
        view.setDuffleBagAnimation(statusCode)
        val isATDFeatureFlagEnabled: Boolean = trackingStatus.isATDFeatureEnabled()
        view.showOrderItems(listOfStates, statusCode, isATDFeatureFlagEnabled)
        val progressValue = OrderUtils.calculateProgress(trackingStatus)
        view.setETAHorizontalProgress(progressValue)
    }

    override fun loadOrderStatus(context: Context, trackingStatus: OrderTracking) {
        if (trackingStatus.statusCode == "CARRIER_CANCELLED") {
            showCancelledState()
        } else {
            updateTrackingStatus(context, trackingStatus)
        }
    }

    fun applyOrderStates(
        listOfStates: List<OrderStatusEntry>,
        latestActiveState: String,
        isATDFeatureEnabled: Boolean
    ) {
        // Hides the map container (the null route means nothing is drawn) and shows the vertical
        // list before filling it.
        view.showOrderStatus(false, null)
        view.setTrackingVisible(true)
        view.showDeliveryItems(listOfStates, latestActiveState, isATDFeatureEnabled)
    }
}
