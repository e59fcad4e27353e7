/*
 * Wraps either the ETA card alone or the ETA card plus a vertical status list and a map container,
 * chosen by a styled attribute when the view is built. It implements the contract's view side: a
 * presenter set through setPresenter turns OrderTracking data into calls here, and most of those
 * calls forward to OrderStatusETAView or VerticalOrderStatusView. setDataForTracking is the entry
 * point and needs the presenter set first. Members that touch the vertical list or the map use
 * safe calls, so they do nothing in the ETA-only layout.
 */
package com.jd.vallario.ui.orders.orderdetails.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentContainerView
import com.jd.vallario.AttributeIds
import com.jd.vallario.ui.orders.orderdetails.view.maps.OrderTrackingMap
import com.scotts.menswear.R
import order.model.OrderStatusEntry
import order.model.OrderTracking
import ordertracking.ShippingDetails as RouteData

/**
 * View containing the rider latest status and ETA
 */
class OrderStatusView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : RelativeLayout(context, attributeSet, defStyleAttr), OrderStatusViewContract.View {

    /**
     * Stays null unless layoutType is 1, so every use goes through a safe call.
     */
    private var verticalOrderStatusView: VerticalOrderStatusView? = null

    private lateinit var orderStatusETAView: OrderStatusETAView
    /**
     * Must be set through setPresenter before setDataForTracking, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: OrderStatusViewContract.Presenter

    private var orderTrackingMapContainer: FragmentContainerView? = null
    private var orderTrackingMap: OrderTrackingMap? = null
    /**
     * Overwritten in init from the styled attribute, whose default there is 0, so when the
     * attribute is absent the ETA-only layout is used despite this initial 1.
     */
    private var layoutType: Int = 1

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    init {
        val a: TypedArray =
            context.theme.obtainStyledAttributes(attributeSet, AttributeIds.OrderStatusView, 0, 0)
        try {
            // Index 0 is the first attribute in AttributeIds.OrderStatusView; recycle in finally
            // frees the TypedArray even if reading throws.
            layoutType = a.getInteger(0, 0)
        } finally {
            a.recycle()
        }
        init()
    }

    private fun init() {
        // Only 0 picks the ETA-only layout; 1 and any other value inflate the full layout, but
        // only 1 binds the vertical list and map container below.
        val root: View = if (layoutType == 0) {
            LayoutInflater.from(context).inflate(R.layout.order_status_eta_only_layout, this, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.order_status_view_layout, this, false)
        }
        addView(root)
        orderStatusETAView = root.findViewById(R.id.orderStatusETAView)

        if (layoutType == 1) {
            verticalOrderStatusView = root.findViewById(R.id.verticalProgressView)
            orderTrackingMapContainer = root.findViewById(R.id.order_tracking_map_container)
        }

        invalidate()
    }

    /**
     * Writes the unable-to-deliver string into the arrival-time line; the presenter calls this in
     * its cancelled path.
     */
    override fun hideLoading() {
        val text = context.getString(R.string.order_tracking_unable_to_deliver_text)
        orderStatusETAView.setEstimatedArrivalTime(text)
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            orderStatusETAView.visibility = View.VISIBLE
        } else {
            orderStatusETAView.visibility = View.GONE
        }
    }

    override fun showOrderItems(
        listOfStates: List<OrderStatusEntry>,
        latestActiveState: String?,
        isATDFeatureEnabled: Boolean
    ) {
        verticalOrderStatusView?.updateStatuses(
            listOfStates,
            latestActiveState,
            isATDFeatureEnabled
        )
    }

    override fun showErrorState() {
        val etaDescription = context.getString(R.string.order_tracker_rider_attempted_delivery)
        orderStatusETAView.setDeliveryDescriptionLine(etaDescription)
        orderStatusETAView.setDeliveryDescriptionVisible(true)
    }

    override fun setTrackingVisible(visible: Boolean) {
        verticalOrderStatusView?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun clearOrderView() {
        orderStatusETAView.tintProgressRed()
    }

    /**
     * Visibility follows the flag even when routeData is null, but a route is drawn only when the
     * container exists, a map was given through setOrderTrackingMap and routeData is non-null.
     */
    override fun showOrderStatus(visible: Boolean, routeData: RouteData?) {
        orderTrackingMapContainer?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
            if (routeData != null) {
                orderTrackingMap?.drawTrackingRoute(routeData)
            }
        }
    }

    fun setPositiveHandoverCode(positiveHandOverCode: String?) {
        if (positiveHandOverCode != null) {
            orderStatusETAView.showPositiveHandover(positiveHandOverCode)
        } else {
            orderStatusETAView.hidePositiveHandover()
        }
    }

    fun getOrderTrackingMapContainerView(): FragmentContainerView? {
        return orderTrackingMapContainer
    }

    /**
     * Maps the enabled flag to the bag image's visibility; the presenter passes false in the
     * cancelled path, which hides the image.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        orderStatusETAView.setDuffleBagVisible(enabled)
    }

    override fun setCancelVisible(visible: Boolean) {
        orderStatusETAView.setViewDetailsButtonVisible(visible)
    }

    override fun showDeliveryItems(
        listOfStates: List<OrderStatusEntry>,
        latestActiveState: String,
        isATDFeatureEnabled: Boolean
    ) {
        verticalOrderStatusView?.updateStatuses(
            listOfStates,
            latestActiveState,
            isATDFeatureEnabled
        )
    }

    fun setOrderTrackingMap(orderTrackingMap: OrderTrackingMap?) {
        this.orderTrackingMap = orderTrackingMap
    }

    fun setDataForTracking(trackingDetails: OrderTracking) {
        presenter.loadOrderStatus(context, trackingDetails)
    }

    /**
     * Null hides the bag; otherwise the code picks an animation, e.g. "NEARBY" gets the same
     * on-its-way animation as "ON_THE_WAY", and any unlisted code gets the placed animation.
     */
    override fun setDuffleBagAnimation(statusCode: String?) {
        if (statusCode != null) {
            orderStatusETAView.setDuffleBagVisible(true)
            val animation = when (statusCode) {
                "ACCEPTED" -> R.raw.order_packed_anim
                "ON_THE_WAY" -> R.raw.order_on_its_way_anim
                "NEARBY" -> R.raw.order_on_its_way_anim
                "DELIVERED" -> R.raw.order_delivered_anim
                else -> R.raw.order_placed_anim
            }
            orderStatusETAView.setDuffleBagAnimation(animation)
        } else {
            orderStatusETAView.setDuffleBagVisible(false)
        }
    }

    override fun setETADescriptionLine(etaDescription: String?) {
        orderStatusETAView.setETADescriptionText(etaDescription)
    }

    override fun setETAHorizontalProgress(progress: Int) {
        orderStatusETAView.setHorizontalProgress(progress)
    }

    /**
     * A null window leaves the previous arrival text in place rather than clearing it.
     */
    override fun setETAText(formattedTimeWindow: String?) {
        formattedTimeWindow?.let {
            orderStatusETAView.setEstimatedArrivalTime(it)
        }
    }

    /**
     * Goes to the vertical list, so in the ETA-only layout the listener is dropped; the next
     * method wires the ETA card's own button instead.
     */
    fun setOnViewDetailsClicked(
        listener: (OrderStatusView.StatusError, String) -> Unit
    ) {
        verticalOrderStatusView?.setOrderStatusViewDetailsListener(listener)
    }

    fun setOnViewDetailsClickedForUnableToDeliver(
        listener: (OrderStatusView.StatusError, String) -> Unit
    ) {
        orderStatusETAView.setOrderStatusViewDetailsListener(listener)
    }

    fun setHorizontalProgressVisible(visible: Boolean) {
        orderStatusETAView.setHorizontalProgressVisible(visible)
    }

    override fun setPresenter(presenter: OrderStatusViewContract.Presenter) {
        this.presenter = presenter
    }

    companion object;

    /**
     * Tag classes passed to view-details listeners; they carry no data, so callers tell them apart
     * by type.
     */
    sealed class StatusError {
        class UnableToDeliver : StatusError()
        class OrderCancelled : StatusError()
    }
}
