/*
 * Feeds a row's items to a pager as image pages. Each page is an ImageModuleViewHolder given a new
 * ImageModuleViewModel bound to one item, and a tap on the page returns that item through onClick.
 */
package com.jd.vallario.ui.home.tab.module.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewHolder
import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel
import com.privirio.meshcommercesdk.retrofit.model.home.Item
import com.privirio.meshcommercesdk.retrofit.model.home.Row
import com.scotts.menswear.R

class CarouselAdapter(
    private val row: Row?, private val onClick: (Item) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null row or a null item list yields zero pages.
     */
    override fun getItemCount(): Int = this.row?.item?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = row?.item?.get(position)
        holder.also {
            val viewModel = ImageModuleViewModel()
            viewModel.bindItem(item)
            (it as ImageModuleViewHolder).setViewModel(viewModel)
            it.binding.root.setOnClickListener {
                // Taps are ignored when the item at this position is null.
                item?.let { clicked ->
                    onClick(clicked)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_home_carousel_item, parent, false)
        return ImageModuleViewHolder(view)
    }
}
