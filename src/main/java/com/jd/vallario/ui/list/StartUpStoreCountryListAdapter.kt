/*
 * Shows a selectable list of country codes, each row with a flag and a localized name, and keeps
 * track of one selected code. onCreateViewHolder inflates the rows, and onBindViewHolder fills
 * each row from its code using getFlagResource and getCountryName. It also marks the row whose
 * code equals selectedCountry. A tap stores the tapped code in selectedCountry, rebinds every row
 * through notifyDataSetChanged so the old mark clears, and then reports the position to the
 * StoreCountryClickedCallback. Tablets mark the selection with a row background, and phones show a
 * separate image instead.
 */
package com.jd.vallario.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.util.CustomTextView
import com.scotts.menswear.R
import common.AppSettings

/**
 * selectedCountry is the only mutable state. It starts as the caller's value, which may be null
 * and then matches no row, and it changes only when a row is tapped.
 */
class StartUpStoreCountryListAdapter(
    private var selectedCountry: String?,
    private val context: Context,
    private val countries: List<String>?,
    private val callback: StoreCountryClickedCallback
) : RecyclerView.Adapter<StartUpStoreCountryListAdapter.ViewHolder>() {

    /**
     * Receives the adapter position of the tapped row, not the country code, so the caller maps
     * the position back through its own list.
     */
    interface StoreCountryClickedCallback {
        fun onCountryClicked(position: Int)
    }

    /**
     * Finds the three row views once per inflated row, so binding a recycled row does not look
     * them up again.
     */
    class ViewHolder(view: View, private val callback: StoreCountryClickedCallback) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        init {
            view.setOnClickListener(this)
        }

        val nameText: CustomTextView = view.findViewById(R.id.store_country_item_name)
        val selectedImage: ImageView = view.findViewById(R.id.store_country_list_item_selected_image)
        val flagImage: ImageView = view.findViewById(R.id.store_country_flag_image)

        override fun onClick(view: View) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.startup_store_country_list_item, parent, false)
        return ViewHolder(view, callback)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // If the list or the entry at this position is null, nothing is set, and the row keeps
        // whatever it showed when it was last bound.
        countries?.get(position)?.let {
            viewHolder.flagImage.setBackgroundResource(getFlagResource(it))

            viewHolder.nameText.text = getCountryName(it)

            // This replaces any listener set on this recycled view earlier, so the captured
            // position is the one bound now. Example: with selectedCountry "GB", tapping row 2
            // holding "IE" sets it to "IE", rebinds all rows so GB loses its mark and IE gains it,
            // then calls onCountryClicked(2).
            viewHolder.itemView.setOnClickListener { v ->
                selectedCountry = countries?.get(position)
                notifyDataSetChanged()
                callback.onCountryClicked(position)
            }
            // Both branches set the marker explicitly because holders are reused. If one branch
            // were left out, a recycled row could keep another country's highlight or checkmark.
            if (selectedCountry != it) {
                if (AppSettings.isTablet(context)) {
                    viewHolder.itemView.background = null
                } else {
                    viewHolder.selectedImage.visibility = View.GONE
                }
            } else {
                // On tablets the whole row background carries the selection, so the selectedImage
                // view is left untouched here.
                if (AppSettings.isTablet(context)) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.country_selector_selection_drawable)
                } else {
                    viewHolder.selectedImage.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Maps a country code to a localized string resource. Any code not listed here yields an empty
     * name, so its row shows only a flag.
     */
    private fun getCountryName(code: String): String {
        return when (code) {
            "GB" -> context.getString(R.string.country_uk)
            "AT" -> context.getString(R.string.country_austria)
            "AU" -> context.getString(R.string.country_australia)
            "BE" -> context.getString(R.string.country_belgium)
            "DK" -> context.getString(R.string.country_denmark)
            "DE" -> context.getString(R.string.country_germany)
            "IE" -> context.getString(R.string.country_ireland)
            "IT" -> context.getString(R.string.country_italy)
            "NL" -> context.getString(R.string.country_netherlands)
            "NZ" -> context.getString(R.string.country_newzealand)
            "PT" -> context.getString(R.string.country_portugal)
            "SG" -> context.getString(R.string.country_singapore)
            "ES" -> context.getString(R.string.country_spain)
            "SE" -> context.getString(R.string.country_sweden)
            "FR" -> context.getString(R.string.country_france)
            "FI" -> context.getString(R.string.country_finland)
            "TH" -> context.getString(R.string.country_thailand)
            "MY" -> context.getString(R.string.country_malaysia)
            "JX" ->context.getString(R.string.country_rest_of_the_worls)
            else -> ""
        }
    }

    /**
     * Codes not listed here fall back to the same drawable as "JX", so every row always gets a
     * flag image.
     */
    private fun getFlagResource(code: String) = when (code) {
        "GB" -> R.drawable.flag_uk
        "AT" -> R.drawable.ic_action_austria
        "AU" -> R.drawable.ic_action_australia
        "BE" -> R.drawable.flag_belgium
        "DK" -> R.drawable.ic_action_denmark
        "DE" -> R.drawable.flag_germany
        "IE" -> R.drawable.flag_ireland
        "IT" -> R.drawable.ic_action_italy
        "NL" -> R.drawable.flag_netherlands
        "NZ" -> R.drawable.flag_nz
        "PT" -> R.drawable.ic_action_portugal
        "SG" -> R.drawable.flag_singapore
        "ES" -> R.drawable.flag_spain
        "SE" -> R.drawable.ic_action_sweden
        "FR" -> R.drawable.flag_france
        "FI" -> R.drawable.flag_finland
        "TH" -> R.drawable.flag_thailand
        "MY" -> R.drawable.ic_action_malaysia
        "JX" -> R.drawable.ic_action_jx
        else -> R.drawable.ic_action_jx
    }

    /**
     * The row count comes straight from the countries list, so it always matches the positions
     * used in onBindViewHolder.
     */
    override fun getItemCount() = countries!!.size
}
