/*
 * Lists stores in a RecyclerView and passes a tap to a StoreSelectedListener only for stores whose
 * instoreMode is set. Each holder inflates its row, looks up its three text views once and saves
 * their original text colors. bind writes the name, address and distance, greys all three for
 * stores without instoreMode, and restores the saved colors otherwise so recycled rows don't stay
 * grey.
 */
package com.jd.vallario.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.StoreSelectedListener
import com.jd.vallario.util.CustomTextView
import com.scotts.menswear.R
import com.vallario.domain.entities.store.StoreDetails

class StoreSelectorListAdapter(
        data: List<StoreDetails>,
        private val storeSelectedListener: StoreSelectedListener) :
        RecyclerView.Adapter<StoreSelectorListAdapter.StoresSelectorViewHolder>() {

    private val stores = data

    override fun onBindViewHolder(holder: StoresSelectorViewHolder, position: Int) {
        val currentStore = stores[position]

        holder.bind(currentStore)

        // Stores without instoreMode still get a listener, but tapping them does nothing, so they
        // behave as disabled entries alongside their grey text.
        holder.itemView.setOnClickListener { _ ->
            if (currentStore.instoreMode) {
                // Only the store's ID and name reach the listener, not the whole StoreDetails.
                storeSelectedListener.onStoreChosen(currentStore.storeID, currentStore.name)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoresSelectorViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return StoresSelectorViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    class StoresSelectorViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(inflater.inflate(R.layout.instore_store_finder_list_item, parent, false)) {

        /**
         * The lookups are nullable, so a layout that lacks one of these views simply skips that
         * field in bind.
         */
        private val nameText: CustomTextView? = itemView.findViewById(R.id.instore_mode_store_finder_list_item_name)
        private val addressText: CustomTextView? = itemView.findViewById(R.id.instore_mode_store_finder_list_item_address)
        private val distanceText: CustomTextView? = itemView.findViewById(R.id.instore_mode_store_finder_list_item_distance)
        /**
         * These are captured at construction, before bind can apply the grey, so they hold the
         * layout's own colors for restoring a reused row.
         */
        private val defaultNameColors = nameText?.textColors
        private val defaultAddressColors = addressText?.textColors
        private val defaultDistanceColors = distanceText?.textColors

        fun bind(store: StoreDetails) {
            nameText?.text = store.name
            // Joins address1, address3 and postcode with a trailing comma, for example "1 High St,
            // Leeds, LS1,". address2 is not used.
            val address = store.address1 + ", "+
                    store.address3 + ", " +
                    store.postcode + ","
            if (address == "") {
                addressText?.visibility = View.GONE
            } else {
                addressText?.text = address
            }
            // The distance shows only when it is positive: 1.5 with units "mi" becomes "1.5 mi",
            // and null units give "1.5 " with a trailing space. A distance of zero or less clears
            // the text.
            distanceText?.text = if (store.distance > 0f) "${store.distance} ${store.distanceUnits ?: ""}" else ""
            if(!store.instoreMode){
                nameText?.setTextColor(ContextCompat.getColor(itemView.context,R.color.grey_disabled))
                addressText?.setTextColor(ContextCompat.getColor(itemView.context,R.color.grey_disabled))
                distanceText?.setTextColor(ContextCompat.getColor(itemView.context,R.color.grey_disabled))
            } else {
                // Restoring the saved color lists undoes any grey left by an earlier bind of a
                // disabled store on this same holder.
                defaultNameColors?.let { nameText?.setTextColor(it) }
                defaultAddressColors?.let { addressText?.setTextColor(it) }
                defaultDistanceColors?.let { distanceText?.setTextColor(it) }
            }
        }
    }


}
