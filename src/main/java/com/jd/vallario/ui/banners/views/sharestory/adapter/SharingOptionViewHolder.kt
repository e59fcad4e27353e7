/*
 * Holds one sharing-option row whose view was inflated through data binding, and pushes a
 * ShareToStoryViewModel into that binding each time the row is bound.
 */
package com.jd.vallario.ui.banners.views.sharestory.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel

class SharingOptionViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    private val rootView: View

    val binding: ViewDataBinding

    init {
        this.rootView = view
        // getBinding finds the binding attached when the view was inflated; the !! throws if the
        // view did not come from a data-binding inflate, so callers must pass a binding root, as
        // the adapter's onCreateViewHolder does.
        binding = DataBindingUtil.getBinding<ViewDataBinding>(view)!!
    }

    fun bind(viewModel: ShareToStoryViewModel) {
        // 5 is the generated binding id of the row's view model variable
        binding.setVariable(5, viewModel)
        // Applies the new variable at once instead of on the next frame, so a recycled row never
        // shows the previous colour scheme.
        binding.executePendingBindings()
    }
}
