/*
 * Shows an order's delivery status as a custom RelativeLayout: estimated arrival time, a progress
 * bar, an animated image, a description line and an optional positive handover code. Construction
 * inflates the layout, looks up every child view and wires the view details button, so every
 * setter works as soon as the view exists. Callers push content in through the setters and
 * register a listener. A tap on the button is the only event sent back out, and it always reports
 * UnableToDeliver with an empty string, whatever status is shown.
 */
package com.jd.vallario.ui.orders.orderdetails.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.scotts.menswear.R

class OrderStatusETAView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Stays null until setOrderStatusViewDetailsListener is called, so the safe call turns earlier
     * taps into no-ops.
     */
    private var orderStatusViewDetailsListener: ((OrderStatusView.StatusError, String) -> Unit)? = null
    private lateinit var deliveryDescriptionLine: CustomTextView
    private lateinit var duffleBag: ImageView
    private lateinit var estimatedArrivalTime: CustomTextView
    private lateinit var horizontalProgress: ProgressBar
    private lateinit var viewDetailsButton: CustomButton
    private lateinit var positiveHandoverTitle: CustomTextView
    private lateinit var positiveHandoverSubTitle: CustomTextView
    private lateinit var positiveHandoverCode: CustomTextView
    private lateinit var positiveHandoverDivider: View

    /**
     * Runs after the property initializers above, so the listener is already null and every
     * lateinit view is assigned before any public setter can run.
     */
    init {
        initViews()
    }

    /**
     * Constructor used for XML inflation; it passes a default style attribute of 0.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    private fun bindListeners() {
        // The click handler reads the listener when the tap happens, so a listener registered
        // after binding still receives taps.
        viewDetailsButton.setOnClickListener { onViewDetailsClicked(this, it) }
    }

    private fun onViewDetailsClicked(orderStatusETAView: OrderStatusETAView, view: View) {
        // The error and message are fixed here rather than taken from the current state.
        orderStatusETAView.orderStatusViewDetailsListener?.invoke(OrderStatusView.StatusError.UnableToDeliver(), "")
    }

    private fun initViews() {
        // Inflates with attachToRoot false and then calls addView, so the layout's root becomes
        // this view's single child.
        val root = LayoutInflater.from(context).inflate(R.layout.order_status_eta_view_layout, this, false)
        addView(root)
        estimatedArrivalTime = root.findViewById(R.id.estimated_arrival_time)
        duffleBag = root.findViewById(R.id.duffle_bag)
        horizontalProgress = root.findViewById(com.scotts.menswear.R.id.progress_horizontal)
        deliveryDescriptionLine = root.findViewById(R.id.delivery_description_line)
        viewDetailsButton = root.findViewById(R.id.eta_view_view_details_button)
        positiveHandoverTitle = root.findViewById(R.id.positive_handover_title)
        positiveHandoverSubTitle = root.findViewById(R.id.positive_handover_subtitle)
        positiveHandoverCode = root.findViewById(R.id.positive_handover_code)
        positiveHandoverDivider = root.findViewById(R.id.positive_handover_divider_line)
        // Must run after viewDetailsButton is assigned, or reading the lateinit field would throw.
        bindListeners()
    }

    fun hidePositiveHandover() {
        positiveHandoverCode.visibility = View.GONE
        positiveHandoverDivider.visibility = View.GONE
        positiveHandoverTitle.visibility = View.GONE
        positiveHandoverSubTitle.visibility = View.GONE
    }

    /**
     * Nothing in this view resets the tint, so the bar stays red for the life of the view.
     */
    fun tintProgressRed() {
        horizontalProgress.progressTintList = ColorStateList.valueOf(Color.RED)
    }

    fun setDeliveryDescriptionVisible(visible: Boolean) {
        if (visible) {
            deliveryDescriptionLine.visibility = View.VISIBLE
        } else {
            deliveryDescriptionLine.visibility = View.GONE
        }
    }

    fun setDuffleBagVisible(visible: Boolean) {
        if (visible) {
            duffleBag.visibility = View.VISIBLE
        } else {
            duffleBag.visibility = View.GONE
        }
    }

    fun setHorizontalProgressVisible(visible: Boolean) {
        if (visible) {
            horizontalProgress.visibility = View.VISIBLE
        } else {
            horizontalProgress.visibility = View.GONE
        }
    }

    /**
     * An empty handoverCode still shows the whole handover block, only with blank code text.
     */
    fun showPositiveHandover(handoverCode: String) {
        positiveHandoverCode.visibility = View.VISIBLE
        positiveHandoverDivider.visibility = View.VISIBLE
        positiveHandoverTitle.visibility = View.VISIBLE
        positiveHandoverSubTitle.visibility = View.VISIBLE
        positiveHandoverCode.text = handoverCode
    }

    fun setViewDetailsButtonVisible(visible: Boolean) {
        if (visible) {
            viewDetailsButton.visibility = View.VISIBLE
        } else {
            viewDetailsButton.visibility = View.GONE
        }
    }

    fun setDeliveryDescriptionLine(line: String) {
        deliveryDescriptionLine.text = line
    }

    /**
     * animation is a resource id. Glide loads it asynchronously, so the image may appear after
     * this method returns.
     */
    fun setDuffleBagAnimation(animation: Int) {
        Glide.with(context)
            .load(animation)
            .into(duffleBag)
    }

    /**
     * A null value hides the line but leaves its old text, while any non-null value, even an empty
     * string, shows it. Other methods also set this line's text and visibility, and whichever runs
     * last wins.
     */
    fun setETADescriptionText(text: String?) {
        if (text != null) {
            deliveryDescriptionLine.visibility = View.VISIBLE
            deliveryDescriptionLine.text = text
        } else {
            deliveryDescriptionLine.visibility = View.GONE
        }
    }

    fun setEstimatedArrivalTime(time: String) {
        estimatedArrivalTime.text = time
    }

    /**
     * ProgressBar clamps the value to its own range, so an out-of-range number fills the bar to
     * its nearest end.
     */
    fun setHorizontalProgress(progress: Int) {
        horizontalProgress.progress = progress
    }

    fun setOrderStatusViewDetailsListener(onViewDetailsClicked: (OrderStatusView.StatusError, String) -> Unit) {
        this.orderStatusViewDetailsListener = onViewDetailsClicked
    }
}
