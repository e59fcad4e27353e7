/*
 * Shows an order's status history as a vertical list inside a RelativeLayout. Construction
 * inflates a layout holding a RecyclerView and installs an empty adapter. updateStatuses later
 * swaps in a new layout manager and a new adapter built from the given entries, but only while the
 * recycler is visible. Each row shows a localized status name and a coloured indicator; active
 * rows also show a formatted time and a description. The description is visible for the selected
 * status code and for cancellations, and a details button on CANCELLED rows passes a status error
 * and formatted date to the listener given to setOrderStatusViewDetailsListener.
 */
package com.jd.vallario.ui.orders.orderdetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.scotts.menswear.R
import dates.DateFormatter
import order.model.OrderStatusEntry

class VerticalOrderStatusView : RelativeLayout {

    /**
     * setupRecyclerView runs only in this constructor; the two-argument constructor delegates here
     * with defStyle 0, so both paths build the list.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        setupRecyclerView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    /**
     * Stays null until a listener is set, and details clicks do nothing until then.
     */
    private var viewDetailsListener: ((OrderStatusView.StatusError, String) -> Unit)? = null
    /**
     * Assigned in setupRecyclerView during construction, so updateStatuses can read it without an
     * initialization check.
     */
    private lateinit var orderStatusRecycler: RecyclerView

    private fun setupRecyclerView() {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root itself
        // becomes this layout's child.
        val verticalView = LayoutInflater.from(context).inflate(R.layout.veritical_order_status_view_layout, this, false)
        this.addView(verticalView)
        orderStatusRecycler = verticalView.findViewById(R.id.order_status_vertical_recycler)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        orderStatusRecycler.layoutManager = layoutManager
        // An empty list with an empty selected status and no cancellation lets the recycler show
        // zero rows until real data arrives.
        val listOfStates = emptyList<OrderStatusEntry>()
        orderStatusRecycler.adapter = OrderStatusAdapter(
            context,
            listOfStates,
            "",
            false
        )
    }

    /**
     * Each call builds a fresh adapter instead of updating the old one. When the recycler is not
     * VISIBLE, the whole call is dropped and the previous rows remain. A true isCancelled colours
     * every row's indicator as cancelled.
     */
    fun updateStatuses(listOfStates: List<OrderStatusEntry>, selectedStatus: String?, isCancelled: Boolean) {
        if (orderStatusRecycler.visibility == View.VISIBLE) {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            orderStatusRecycler.layoutManager = layoutManager
            orderStatusRecycler.adapter = OrderStatusAdapter(
                context,
                listOfStates,
                selectedStatus,
                isCancelled
            )
        }
    }

    fun setOrderStatusViewDetailsListener(onViewDetailsClicked: (OrderStatusView.StatusError, String) -> Unit) {
        this.viewDetailsListener = onViewDetailsClicked
    }

    companion object;

    inner class OrderStatusAdapter(
        private val context: Context,
        private val stateList: List<OrderStatusEntry>,
        private val selectedStatus: String?,
        private val isCancelled: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ProgressHolder(
                LayoutInflater.from(context).inflate(R.layout.order_status_row, parent, false)
            )
        }

        /**
         * Step order matters. Cancellation handling runs last and can override hideDetails. For
         * example, an inactive CANCELLED row has its time and description hidden first, and then
         * bindCancelled makes the description and button visible again, while the time stays
         * hidden.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val progressHolder = holder as ProgressHolder
            val status = stateList[position]

            progressHolder.statusNameView.text = getStatusName(status, context)
            progressHolder.statusNameView.isEnabled = status.active
            setIndicatorColor(progressHolder, status)
            if (status.active) bindDetails(progressHolder, status) else hideDetails(progressHolder)

            if (status.statusCode == "CANCELLED") {
                bindCancelled(progressHolder, status)
            }
        }

        // Every status other than a cancellation is reported as a delivery problem.
        private fun onViewDetailsClicked(verticalOrderStatusView: VerticalOrderStatusView, status: OrderStatusEntry, it: View) {
            // The listener is read when the click happens, so a listener set after rows were bound
            // still receives it.
            if (verticalOrderStatusView.viewDetailsListener != null) {
                when {
                    status.statusCode == "CANCELLED" -> verticalOrderStatusView.viewDetailsListener?.invoke(
                        OrderStatusView.StatusError.OrderCancelled(),
                        DateFormatter.format(status.dateAdded)
                    )
                    status.statusCode == "ACCEPTED" -> verticalOrderStatusView.viewDetailsListener?.invoke(
                        OrderStatusView.StatusError.UnableToDeliver(),
                        DateFormatter.format(status.dateAdded)
                    )
                    else -> verticalOrderStatusView.viewDetailsListener?.invoke(
                        OrderStatusView.StatusError.UnableToDeliver(),
                        DateFormatter.format(status.dateAdded)
                    )
                }
            }
        }

        /**
         * The description is shown whether or not the entry is active or selected.
         */
        private fun bindCancelled(holder: ProgressHolder, orderStatusEntry: OrderStatusEntry) {
            holder.descriptionView.text = getStatusDescription(orderStatusEntry, holder.itemView.context)
            holder.descriptionView.visibility = View.VISIBLE
            bindDetailsButton(holder, orderStatusEntry)
        }

        private fun bindDetailsButton(
            holder: ProgressHolder,
            status: OrderStatusEntry
        ) {
            // The outer view is captured so the click lambda can reach its private listener.
            val verticalOrderStatusView = this@VerticalOrderStatusView

            // Only cancellations get a visible button. For example, a selected ACCEPTED row
            // reaches this method from bindDetails but ends with the button GONE.
            if (status.statusCode == "CANCELLED") {
                holder.detailsButton.visibility = View.VISIBLE
            } else {
                holder.detailsButton.visibility = View.GONE
            }

            // A click listener is attached even when the button is GONE, so it can never fire for
            // those rows.
            holder.detailsButton.setOnClickListener {
                onViewDetailsClicked(verticalOrderStatusView, status, it)
            }
        }

        private fun bindDetails(holder: ProgressHolder, status: OrderStatusEntry) {
            holder.timeView.visibility = View.VISIBLE
            // When dateAdded is null, the time view is made visible but its text is not set here.
            status.dateAdded?.apply {
                holder.timeView.text = DateFormatter.format(this)
            }
            holder.descriptionView.text = getStatusDescription(status, holder.itemView.context)
            // The selected code is compared with each row's code. For example, with selectedStatus
            // "PLACED", an active PLACED row shows its description, while an active ACCEPTED row
            // hides it.
            if (selectedStatus == status.statusCode) {
                holder.descriptionView.visibility = View.VISIBLE
                bindDetailsButton(holder, status)
            } else {
                holder.descriptionView.visibility = View.GONE
            }
        }

        /**
         * Only inactive rows come here; the name and indicator remain visible.
         */
        private fun hideDetails(holder: ProgressHolder) {
            holder.timeView.visibility = View.GONE
            holder.descriptionView.visibility = View.GONE
        }

        override fun getItemCount(): Int {
            return stateList.size
        }

        /**
         * The child views are looked up once per inflated row and reused each time the holder is
         * rebound.
         */
        inner class ProgressHolder(parent: View) : RecyclerView.ViewHolder(parent) {
            val descriptionView: CustomTextView = parent.findViewById(R.id.order_status_description)
            val timeView: CustomTextView = parent.findViewById(R.id.time_of_status)
            val colorIndicator: View = itemView.findViewById(R.id.status_color_indicator)
            val statusNameView: CustomTextView = parent.findViewById(R.id.status_name)
            val detailsButton: CustomButton = itemView.findViewById(R.id.order_status_view_details_button)
        }

        private fun setIndicatorColor(holder: ProgressHolder, status: OrderStatusEntry) {
            holder.colorIndicator.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context, when {
                        // isCancelled is checked before active, so an active row of a cancelled
                        // order still gets the cancelled colour.
                        isCancelled -> R.color.order_status_indicator_cancelled
                        status.active -> R.color.order_status_indicator_active
                        else -> R.color.order_status_indicator_inactive
                    }
                )
            )
        }

        /**
         * Codes not listed here fall back to the entry's own description text.
         */
        private fun getStatusName(s: OrderStatusEntry, context: Context) = when (s.statusCode) {
            "PLACED" -> context.getString(R.string.order_status_name_placed)
            "NEARBY" -> context.getString(R.string.order_status_name_nearby)
            "ACCEPTED" -> context.getString(R.string.order_status_name_accepted)
            "CARRIER_CANCELLED" -> context.getString(R.string.order_status_name_carrier_cancelled)
            "CANCELLED" -> context.getString(R.string.order_status_name_cancelled)
            "REFUNDED" -> context.getString(R.string.order_status_name_refunded)
            "STORE_PICK" -> context.getString(R.string.order_status_name_store_pick)
            "COLLECTED" -> context.getString(R.string.order_status_name_collected)
            "READY_FOR_CARRIER" -> context.getString(R.string.order_status_name_ready_for_carrier)
            "READY_FOR_COLLECTION" -> context.getString(R.string.order_status_name_ready_for_collection)
            "ON_THE_WAY" -> context.getString(R.string.order_status_name_on_the_way)
            "DELIVERED" -> context.getString(R.string.order_status_name_delivered)
            else -> s.description
        }

        /**
         * Several codes map to an empty string, so a row made visible as selected can show an
         * empty description.
         */
        private fun getStatusDescription(s: OrderStatusEntry, context: Context) = when (s.statusCode) {
            "PLACED" -> context.getString(R.string.order_placed_description)
            "NEARBY" -> ""
            "ACCEPTED" -> context.getString(R.string.order_confirmed_description)
            "CARRIER_CANCELLED" -> ""
            "CANCELLED" -> context.getString(R.string.order_tracker_cancelled_description)
            "REFUNDED" -> ""
            "STORE_PICK" -> ""
            "COLLECTED" -> ""
            "READY_FOR_CARRIER" -> ""
            "READY_FOR_COLLECTION" -> ""
            "ON_THE_WAY" -> ""
            "DELIVERED" -> context.getString(R.string.order_delivered_description)
            else -> ""
        }
    }
}
