/*
 * Adapts an array of day strings for a list, showing position 0 as a "select day" prompt and every
 * later entry, read as a yyyy-MM-dd date, in dd/MM/yyyy form. getItem and getView both send
 * positions above 0 through formatDate.
 */
package com.jd.vallario.ui.list

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.util2.AppUtils
import com.scotts.menswear.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class NominatedDeliveryListAdapter(
    private val myContext: Context,
    private val itemLayoutId: Int,
    daysArray: Array<String>,
) : ArrayAdapter<String>(myContext, itemLayoutId, daysArray) {
    private val displayDays: Array<String>
    private val isoDateFormat: SimpleDateFormat
    private val displayDateFormat: SimpleDateFormat

    init {
        displayDays = daysArray
        isoDateFormat = SimpleDateFormat("yyyy-MM-dd")
        displayDateFormat = SimpleDateFormat("dd/MM/yyyy")
    }

    /**
     * Parses with isoDateFormat, then re-formats with displayDateFormat, so the year moves from
     * first field to last and day and month swap places.
     */
    fun formatDate(stringDate: String): String {
        var dateMask: String? = null
        var date: Date?

        try {
            date = isoDateFormat.parse(stringDate)
            dateMask = displayDateFormat.format(date)
        } catch (e: ParseException) {
            AppUtils.recordException(e, true)
        }
        return dateMask!!
    }

    /**
     * At position 0 this returns the raw first array entry, while getView shows a string resource
     * there instead.
     */
    override fun getItem(position: Int): String {
        return if (position > 0) formatDate(displayDays[position]) else displayDays[position]
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = displayDays.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertViewLocal = convertView

        if (convertViewLocal == null) {
            // A recycled convertView is reused as-is. Otherwise the context must be an Activity
            // for this cast to succeed.
            convertViewLocal = (myContext as Activity).layoutInflater.inflate(itemLayoutId, parent, false)
        }
        try {
            val tv = convertViewLocal!!.findViewById<View>(R.id.date) as TextView
            if (position == 0)
                tv.text = myContext.resources.getString(R.string.order_details_nominated_delivery_select_day)
            else
                tv.text = formatDate(displayDays[position])
        } catch (e: Exception) {
            // Any binding failure is recorded and the view is still returned, so a recycled view
            // can keep its earlier text.
            AppUtils.recordException(e, true)
        }

        return convertViewLocal!!
    }

}
