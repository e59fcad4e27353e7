/*
 * Feeds county names to a spinner by inflating one row per position and reusing rows through a
 * holder stored in each view's tag. Position doubles as the item id, and a null county just gives
 * the row null text.
 */
package com.jd.vallario.ui.customviews.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jd.vallario.util.CustomTextView
import com.scotts.menswear.R

/**
 * Adapter for the items in the county spinner.
 */
internal class CountySpinnerAdapter(
    context: Context,
    private val counties: List<String?>
) : BaseAdapter() {

    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount() = counties.size

    override fun getItem(position: Int) = counties[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val itemView: View
        val itemHolder: ItemHolder

        // A new row gets a holder in its tag, and a recycled row brings that holder back, so the
        // text view is looked up once per row rather than on every bind.
        if (convertView == null) {
            itemView = inflater.inflate(R.layout.address_county_spinner_list_item, parent, false)
            itemHolder = ItemHolder(itemView)
            itemView.tag = itemHolder
        } else {
            itemView = convertView
            itemHolder = convertView.tag as ItemHolder
        }

        itemHolder.countyText.text = counties[position]

        return itemView
    }

    private class ItemHolder(view: View?) {
        /**
         * The cast throws if the row layout lacks this id, so every inflated row must contain it.
         */
        val countyText = view?.findViewById<CustomTextView>(R.id.county_spinner_text) as CustomTextView
    }
}
