/*
 * Drives the order detail screen: it loads an order through the repository, pushes its fields,
 * totals and tracking state into the view, and for expedited orders polls tracking every 60
 * seconds on a java.util.Timer. Loads enter through loadOrderDetail or trackOrderDelivery, and
 * each success runs bindOrderDetails, then handleTrackingStatus, and then may start a polling
 * schedule. Each timer tick fetches fresh tracking and hands it to updateTrackingView, which stops
 * the timer once the status becomes DELIVERED or CARRIER_CANCELLED. Both schedules share the
 * refreshTask and refreshTimer fields, and onCancelOrder clears them before any new schedule so
 * only one timer runs at a time.
 */
package com.jd.vallario.ui.orders.orderdetails

import android.content.Context
import app.callback.ResultCallback
import app.cart.CartManager
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService
import model.TimeWindow
import order.model.Order2
import order.model.OrderStatusEntry
import order.model.OrderTracking
import app.logging.AppNetworkStatus
import app.logging.NetworkStatus2
import app.orders.OrderTrackingRepository
import pricing.PriceFormatter
import rules.TrackingRules
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class OrderDetailPresenterV2(
    val view: `OrderDetailContractV2$View`,
    private val cartRepository: CartManager,
    private val ordersRepository: OrderTrackingRepository,
    private val orderTrackingService: OrderTrackingService,
)
    : `OrderDetailContractV2$Presenter` {

    /**
     * The presenter registers itself with the view on construction, and start repeats the same
     * registration.
     */
    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.setPresenter(this)
    }

    /**
     * Pending polling task and the timer that runs it; both are null when no polling is active,
     * and onCancelOrder returns them to that state.
     */
    private var refreshTask: TimerTask? = null
    private var refreshTimer: Timer? = null

    /**
     * Shows the first tracking snapshot after a load. When the last active entry of the status
     * list is ON_THE_WAY or NEARBY on an expedited order, it shows carrier tracking; otherwise it
     * shows the status steps. A null tracking only hides the loading indicator.
     */
    private fun handleTrackingStatus(context: Context, tracking: OrderTracking?, isExpedited: Boolean?) {
        if (tracking != null) {
            view.setDataForTracking(tracking)

            val currentStatus = getCurrentStatusCode(tracking.statuses)

            if ((currentStatus == "ON_THE_WAY" || currentStatus == "NEARBY") && isExpedited!!) {
                showCarrierTracking(context, tracking)
            } else {
                showStatusMessage(context, tracking, currentStatus)
            }
        } else {
            view.setLoadingVisible(false)
        }

        // Runs whether or not tracking is present.
        view.showCancelDialog();
    }

    /**
     * Passes the window's start and end values to the view unchanged, then turns the loading
     * indicator on; only showCarrierTracking calls this.
     */
    private fun showDeliveryEstimate(estimate: TimeWindow) {
        view.setDeliveryRange(
            estimate.start,
            estimate.end
        )
        view.setLoadingVisible(true)
    }

    /**
     * Copies a loaded order into the view; a null order leaves the view untouched.
     */
    private fun bindOrderDetails(context: Context, order: Order2?) {
        order?.let {
            view.setOrderDate(it.getClientID())
                view.setEtaText(it.getDateAdded())

                view.setOrderNumberText(it.getDeliveryMethod().name)
                view.showOrderHeader(it.deliveryAddress)
                view.showOrderStatus(it.billingAddress)
                // The products subtotal, delivery total and grand total are each formatted through
                // PriceFormatter with their own currency and the device's default locale.
                view.setTrackingNumber(
                    PriceFormatter.format(
                        context,
                        it.productsSubtotal.amount,
                        it.productsSubtotal.currency,
                        true,
                        Locale.getDefault()
                    )
                )
                view.setOrderTotalText(
                    PriceFormatter.format(
                        context,
                        it.deliveryTotal.amount,
                        it.deliveryTotal.currency,
                        true,
                        Locale.getDefault()
                    )
                )
                view.setCarrierName(
                    PriceFormatter.format(
                        context,
                        it.grandTotal.amount,
                        it.grandTotal.currency,
                        true,
                        Locale.getDefault()
                    )
                )

                // showProductList is not called for a null or empty line list.
                if (it.lines != null && it.lines.isNotEmpty()) {
                    view.showProductList(it.lines)
                }
                it.paymentDetails?.let { paymentType ->
                    paymentType.method?.let { method -> view.setStatusText(method) }
                }

                // Non-expedited orders hide the section toggled by setVisible, and they show
                // shipping info only when the delivery info names a carrier; a null or empty
                // carrier shows nothing.
                if (!it.isExpedited()) {
                    view.setVisible(false)
                    it.trackingStatus?.let { tracking ->
                        tracking.deliveryInfo?.let { delivery ->
                            if (!delivery.carrier.isNullOrEmpty()) {
                                view.showShippingInfo(delivery)
                            }
                        }
                    }
                }

                // Cancelled orders hide the same section whatever their expedited flag is.
                if (it.status == "CANCELLED") {
                    view.setVisible(false)
                }
        }
    }

    /**
     * With delivery info present, it shows carrier details, opens the tracking dialog in tracking
     * mode and sets the delivery window; without it, it only hides the loading indicator. A null
     * tracking does nothing.
     */
    private fun showCarrierTracking(context: Context, tracking: OrderTracking?) {
        tracking?.let {
            val deliveryInfo = tracking.deliveryInfo

            if (deliveryInfo != null) {
                view.showDeliveryInfo(deliveryInfo)
                view.showTrackingDialog(context, true, tracking)
                view.setLoadingVisible(true)
                view.showPaymentInfo(true, deliveryInfo)
                showDeliveryEstimate(deliveryInfo.estimate)
            } else {
                view.setLoadingVisible(false)
            }
        }
    }

    /**
     * Shows the status steps with the current code and whether TrackingRules allows cancelling,
     * with payment info and the tracking dialog in their non-tracking mode.
     */
    private fun showStatusMessage(
        context: Context,
        tracking: OrderTracking?,
        currentStatus: String
    ) {
        tracking?.let {
            view.showPaymentInfo(false, null)
            view.setLoadingVisible(false)
            view.showItems(
                tracking.statuses,
                currentStatus, TrackingRules.isCancelable(tracking)

            )
            view.showTrackingDialog(context, false, null)
        }
    }

    /**
     * refresh the tracking status on every 60 seconds, until received a final tracking
     */
    private fun scheduleRefresh(
        order: Order2?,
        trackingNumber: String?,
        carrierCode: String?,
        context: Context
    ) {
        // Polling only starts for expedited orders, and any earlier timer is cancelled first so
        // two timers never update the view. The first fetch runs 60 seconds after scheduling and
        // then every 60 seconds, on the Timer's own background thread, using the tracking number
        // and carrier code captured here.
        if (order?.isExpedited!!) {
            onCancelOrder()
            refreshTask = object : TimerTask() {
                override fun run() {
                    fetchTrackingStatus(
                        context,
                        AppNetworkStatus(context),
                        order.getClientID(),
                        trackingNumber,
                        carrierCode
                    )
                }
            }
            refreshTimer = Timer()
            refreshTimer?.scheduleAtFixedRate(
                refreshTask,
                60000,
                60000
            )
        }
    }

    /**
     * Polls tracking by customer for expedited orders whose tracking status is not yet DELIVERED
     * or CANCELLED. Unlike scheduleRefresh, the first fetch runs after 1 second, then every 60
     * seconds; each call replaces any timer already running.
     */
    private fun scheduleDeliveryPolling(order: Order2?, customerId: String, context: Context) {
        if (order?.trackingStatus?.status != "DELIVERED" && order?.trackingStatus?.status != "CANCELLED" && order?.isExpedited!!) {
            onCancelOrder()
            refreshTask = object : TimerTask() {
                override fun run() {
                    fetchTrackingStatusByCustomer(
                        context,
                        AppNetworkStatus(context),
                        order.getClientID(),
                        customerId
                    )
                }
            }
            refreshTimer = Timer()
            refreshTimer?.scheduleAtFixedRate(
                refreshTask,
                1000,
                60000
            )
        }
    }

    /**
     * Same as onCancelOrder; updateTrackingView uses it to end polling once tracking reaches a
     * final status.
     */
    private fun stopTimer(){
        onCancelOrder()
    }

    /**
     * Applies one polled tracking result; a null result is ignored. Unlike handleTrackingStatus,
     * it branches on the tracking's own status field rather than on the active entry of the status
     * list. For example, DELIVERED clears the delivery date, stops the timer and shows the step
     * list, while CARRIER_CANCELLED clears the date and stops the timer without redrawing the
     * steps.
     */
    private fun updateTrackingView(
        context: Context,
        tracking: OrderTracking?
    ) {
        if (tracking != null) {

            view.setDataForTracking(tracking)
            val currentStatus = getCurrentStatusCode(tracking.statuses)
            when (tracking.status) {
                "ON_THE_WAY", "NEARBY" -> {
                    showCarrierTracking(context, tracking)
                    view.setDeliveryDate(tracking.eta)
                }
                "DELIVERED"-> {
                    view.setVisible(false)
                    view.setDeliveryDate(null)
                    stopTimer()
                    showStatusMessage(context, tracking, currentStatus)
                }
                "CARRIER_CANCELLED"-> {
                    view.setDeliveryDate(null)
                    stopTimer()
                }
                else -> {
                    view.setDeliveryDate(null)
                    showStatusMessage(context, tracking, currentStatus)
                }
            }

            // Runs for every status. In the DELIVERED and other branches it comes after
            // showStatusMessage's own call that opens the dialog in non-tracking mode.
            view.showTrackingDialog(context, true, tracking)
            view.setETADescriptionLine(OrderUtils.getEtaDescription(context, tracking))
            view.setCustomerName(tracking.status)
        }
    }

    /**
     * Returns the status code of the last entry flagged active. With no active entries, or an
     * empty list, it returns an empty string, which matches none of the status checks in this
     * class. For entries A (active), B (active) and C (inactive), the result is B's code.
     */
    private fun getCurrentStatusCode(statuses: List<OrderStatusEntry>): String {
        var status = ""
        for (entry in statuses) {
            if (entry.active) {
                status = entry.statusCode
            }
        }

        return status
    }

    /**
     * Loads through the cache-preferring repository call. The view's cancel control is enabled
     * while the request is in flight and disabled again on success or error.
     */
    private fun loadOrderDetails(
        orderId: String,
        context: Context,
        networkStatus: NetworkStatus2,
        customerId: String
    ) {
        view.setCancelEnabled(true)
        ordersRepository.loadOrderPreferCache(networkStatus,orderTrackingService,customerId,true,orderId,object : ResultCallback<Order2>{
            override fun onSuccess(data: Order2?) {
                bindOrderDetails(context, data)
                handleTrackingStatus(context, data?.trackingStatus, data?.isExpedited)
                // Polling starts only after the view has been bound, so the first tick, one second
                // later, updates a screen that is already filled.
                scheduleDeliveryPolling(data, customerId, context)
                view.setCancelEnabled(false)
            }

            // An error only resets the progress and cancel state and sets an item count of 4; no
            // polling starts.
            override fun onError(code: Int) {
                view.hideProgress()
                view.setItemCount(4)
                view.setCancelEnabled(false)
            }

        })
    }

    /**
     * Same flow as loadOrderDetails, but through loadOrderMatching with the flag set to false, and
     * the cancel control is disabled before binding rather than after.
     */
    private fun refreshOrderDetails(
        orderId: String,
        context: Context,
        networkStatus: NetworkStatus2,
        customerId: String
    ) {
        view.setCancelEnabled(true)
        ordersRepository.loadOrderMatching(networkStatus,orderTrackingService,customerId,false, orderId,object : ResultCallback<Order2>{
            override fun onSuccess(data: Order2?) {
                view.setCancelEnabled(false)
                bindOrderDetails(context, data)
                handleTrackingStatus(context, data?.trackingStatus, data?.isExpedited)
                scheduleDeliveryPolling(data, customerId, context)
            }

            override fun onError(code: Int) {
                view.hideProgress()
                view.setItemCount(4)
                view.setCancelEnabled(false)
            }

        })
    }

    /**
     * Does nothing when customerId is null; otherwise refresh chooses the loadOrderMatching path
     * over the cache-preferring one.
     */
    override fun loadOrderDetail(
        context: Context,
        networkStatus: NetworkStatus2,
        orderId: String,
        refresh: Boolean,
        customerId: String?
    ) {
        customerId?.let {
            if (refresh) {
                refreshOrderDetails(orderId, context, networkStatus, it)
            } else {
                loadOrderDetails(orderId, context, networkStatus, it)
            }
        }
    }

    /**
     * Only hides the ETA line; it starts no reload.
     */
    override fun onRefresh() {
        view.hideEtaLine()
    }

    /**
     * stop the refresh timer
     */
    override fun onCancelOrder() {
        // A cancelled java.util.Timer cannot accept new tasks, so both fields are nulled and the
        // next schedule creates a fresh timer and task.
        refreshTask?.cancel()
        refreshTask = null
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * Loads an order by tracking number and carrier code. Polling through scheduleRefresh starts
     * only when at least one of the two is non-null; with both null, the result is shown once.
     */
    override fun trackOrderDelivery(
        context: Context,
        networkStatus: NetworkStatus2,
        orderId: String,
        trackingNumber: String?,
        carrierCode: String?
    ) {
        view.setCancelEnabled(true)
        ordersRepository.fetchOrder(context,networkStatus, orderId, trackingNumber, carrierCode,object :
            ResultCallback<Order2>{
            override fun onSuccess(data: Order2?) {
                view.setCancelEnabled(false)
                bindOrderDetails(context, data)
                handleTrackingStatus(context, data?.trackingStatus, data?.isExpedited)
                if (trackingNumber == null && carrierCode == null) {
                    view.setCancelEnabled(false)
                } else {
                    scheduleRefresh(
                        data,
                        trackingNumber,
                        carrierCode,
                        context
                    )
                }
            }

            override fun onError(code: Int) {
                view.hideProgress()
                // Error code 100 shows the progress indicator again right after hiding it; any
                // other code sets an item count of 4.
                if(code == 100) {
                    view.showProgress()
                }else{
                    view.setItemCount(4)
                }
                view.setCancelEnabled(false)
            }

        })
    }

    /**
     * Called from the timer task. A failed fetch is dropped, and the next tick tries again while
     * the timer is still running.
     */
    fun fetchTrackingStatus(
        context: Context,
        networkStatus: NetworkStatus2,
        orderId: String,
        trackingNumber: String?,
        carrierCode: String?
    ) {
        ordersRepository.loadAccount(networkStatus,orderId,trackingNumber,carrierCode,object :
            ResultCallback<OrderTracking>{
            override fun onSuccess(data: OrderTracking?) {
                updateTrackingView(context, data)
            }

            override fun onError(code: Int) {
            }

        })
    }

    /**
     * Per-customer counterpart used by scheduleDeliveryPolling; its errors are likewise ignored.
     */
    fun fetchTrackingStatusByCustomer(
        context: Context,
        networkStatus: NetworkStatus2,
        orderId: String,
        customerId: String
    ) {
        ordersRepository.fetchAccount(context,networkStatus,orderId,customerId,object : ResultCallback<OrderTracking>{
            override fun onSuccess(data: OrderTracking?) {
                updateTrackingView(context, data)
            }

            override fun onError(code: Int) {
            }
        })
    }

}
