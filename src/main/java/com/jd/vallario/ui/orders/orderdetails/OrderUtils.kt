/*
 * Stateless helpers that turn order tracking data into display text and a progress figure: an ETA
 * sentence chosen by status, a local HH:mm-HH:mm delivery window, and the share of active status
 * entries as a whole percent. The presenter uses getEtaDescription when it applies polled
 * tracking.
 */
package com.jd.vallario.ui.orders.orderdetails

import android.content.Context
import com.scotts.menswear.R
import order.model.OrderStatusEntry
import order.model.OrderTracking
import model.TimeWindow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object OrderUtils {
    /**
     * Timestamps carry a numeric zone offset such as +0000, which SimpleDateFormat matches with Z.
     */
    private val DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"

    /**
     * Only NEARBY with a known start time and ON_THE_WAY produce text; every other status, and a
     * null tracking, yield null.
     */
    fun getEtaDescription(
        context: Context,
        tracking: OrderTracking?
    ): String? {
        if (tracking == null) {
            return null
        }

        val currentStatus = tracking.status
        return when (currentStatus) {
            "NEARBY" -> {
                val deliveryInfo = tracking.deliveryInfo
                if (deliveryInfo != null && deliveryInfo.estimate.start != null) {
                    context.getString(R.string.expedited_rider_nearby_description, deliveryInfo.estimate.start)
                } else {
                    null
                }
            }
            "ON_THE_WAY" -> {
                context.getString(
                    R.string.expedited_out_for_delivery_description
                )
            }
            else -> null
        }
    }

    /**
     * A NEARBY status takes precedence over any time window. Otherwise both ends are parsed and
     * shown as hours and minutes in the device's default time zone, so a window from 09:05 to
     * 10:30 local becomes 09:05-10:30 and the date part is dropped. An unparseable string throws
     * ParseException.
     */
    fun formatTimeWindow(
        context: Context,
        timeWindow: TimeWindow?,
        status: String?
    ): String? {
        val sdf =
            SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault())
        return when {

            //Omit the delivery date and replace with
            //Near by
            status == "NEARBY" -> {
                context.getString(R.string.expedited_near_by_text)
            }

            timeWindow != null -> {
                val startDate = sdf.parse(timeWindow.start)
                val endDate = sdf.parse(timeWindow.end)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startDate.time
                val startHour = calendar.get(Calendar.HOUR_OF_DAY)
                val startMinute = calendar.get(Calendar.MINUTE)
                calendar.timeInMillis = endDate.time
                val endHour = calendar.get(Calendar.HOUR_OF_DAY)
                val endMinute = calendar.get(Calendar.MINUTE);
                String.format("%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute)
            }
            else -> null
        }
    }

    /**
     * Counts active entries wherever they sit in the list, so 2 active of 5 gives 0.4 and returns
     * 40, while 1 of 3 truncates 33.3 to 33. An empty list divides 0 by 0f, giving NaN, which
     * toInt turns into 0.
     */
    fun calculateProgress(trackingStatus: OrderTracking): Int {
        val statusSize = trackingStatus.statuses.size
        var active: Int = 0

        for (entry: OrderStatusEntry in trackingStatus.statuses) {
            if (entry.active) {
                active++
            }
        }

        val percent: Float = active * 1.0f / statusSize
        return (percent * 100).toInt()
    }
}
