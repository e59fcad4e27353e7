/*
 * Shows a nullable list of rows in a RecyclerView, with ModuleFactory choosing a view holder per
 * row and building it. Clicks on rendered items publish the item's target to one of two LiveData
 * fields, chosen by the item's target type. Holders that implement LifecycleDependent are started
 * when attached to the window and stopped when detached.
 */
package com.jd.vallario.ui.home.tab

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.home.tab.module.LifecycleDependent
import com.jd.vallario.ui.home.tab.module.ModuleFactory
import com.jd.vallario.ui.home.tab.module.Renderable
import com.privirio.meshcommercesdk.retrofit.model.home.Row

class HomeTabAdapter(private val context: Context, private val rows: List<Row>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives item.target for clicked items whose target type is "mesh"; landingPageTarget does
     * the same for "landing_page".
     */
    val meshTarget = MutableLiveData<String>()
    val landingPageTarget = MutableLiveData<String>()

    /**
     * A null row list shows no items.
     */
    override fun getItemCount() = rows?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        return ModuleFactory.resolveItemViewType(rows, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val rowType = viewType
        return ModuleFactory.createViewHolder(rowType, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows?.get(position)
        // A holder that is not Renderable is left unbound.
        if(row != null && holder is Renderable<*>){
            // The lambda runs on item clicks and routes the item's target by its target type
            holder.render(row) { item ->
                val selection = item.targetType?.selectBox?.current
                // Items whose target type is missing or any other value publish nothing; for the
                // two handled types the target must be non-null or the !! throws.
                if (selection == "landing_page")
                    landingPageTarget.setValue(item.target!!)
                else if (item.targetType?.selectBox?.current == "mesh")
                    meshTarget.setValue(item.target!!)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Start and stop follow window attachment, so a holder's lifecycle work runs only while
        // its view is attached.
        if (holder is LifecycleDependent)
            (holder as LifecycleDependent).onStart()

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is LifecycleDependent)
            (holder as LifecycleDependent).onStop()

        super.onViewDetachedFromWindow(holder)
    }
}
