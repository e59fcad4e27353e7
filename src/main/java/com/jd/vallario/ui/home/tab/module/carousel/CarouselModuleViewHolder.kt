/*
 * Renders a carousel row. setViewModel must run first; render then binds the row to the stored
 * view model and installs a new CarouselAdapter over the row's items on the view pager. It also
 * links the tab layout to the pager, so the layout shows one tab per page.
 */
package com.jd.vallario.ui.home.tab.module.carousel

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.CarouselModuleBinding as ViewHomeCarouselModuleBinding
import com.jd.vallario.ui.home.tab.module.Renderable
import com.privirio.meshcommercesdk.retrofit.model.home.Item
import com.privirio.meshcommercesdk.retrofit.model.home.Row

class CarouselModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Renderable<CarouselModuleViewModel> {
    /**
     * Set only by setViewModel, so render throws if it runs before setViewModel.
     */
    private lateinit var carouselViewModel: CarouselModuleViewModel
    private val binding: ViewDataBinding = DataBindingUtil.bind(itemView)!!

    override fun render(row: Row, onClick: (Item) -> Unit) {
        carouselViewModel.bind(row)
        (binding as ViewHomeCarouselModuleBinding).let {
            // A new adapter is built on each render, so a recycled holder shows the new row's
            // items and click callback.
            val adapter = CarouselAdapter(row, onClick = onClick)
            it.viewPager.adapter = adapter
            // Tabs only act as page indicators, so they need no configuration
            TabLayoutMediator(it.tabLayout, it.viewPager) { tab: TabLayout.Tab, position: Int ->
            }.attach()
        }
    }

    fun setViewModel(viewModel: CarouselModuleViewModel) {
        this.carouselViewModel = viewModel
        // 6 is the binding variable id of the view model
        binding.setVariable(6, viewModel)
        binding.executePendingBindings()
    }
}
