/*
 * Renders an image row. After setViewModel stores the view model and pushes it into the binding,
 * render binds the row to it and rebuilds the container with one clickable ImageView per item
 * whose content type is not listing. The binding is public because CarouselAdapter reuses this
 * holder for carousel pages and attaches its click listener to the binding root.
 */
package com.jd.vallario.ui.home.tab.module.image

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageModuleBinding2 as ViewHomeImageModuleBinding
import com.jd.vallario.ui.home.tab.module.Renderable
import com.privirio.meshcommercesdk.retrofit.model.home.Item
import com.privirio.meshcommercesdk.retrofit.model.home.Row
import imaging.ImageLoader

class ImageModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Renderable<ImageModuleViewModel> {
    private lateinit var imageModuleViewModel: ImageModuleViewModel
    val binding: ViewDataBinding = DataBindingUtil.bind(itemView)!!

    override fun render(row: Row, onClick: (Item) -> Unit) {
        imageModuleViewModel.bindRow(row)
        (binding as ViewHomeImageModuleBinding).apply {
            // Cleared so that re-rendering a recycled holder does not stack images from an earlier
            // row.
            container.removeAllViews()

            row.item?.withIndex()?.forEach {
                val item = it.value
                val contType = item.contentType?.selectBox?.current
                // Listing entries are not rendered as images
                if (!contType.equals("listing", ignoreCase = true)) {
                    val params =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    params.weight = 0.5f

                    val imageView = ImageView(binding.root.context)
                    imageView.layoutParams = params
                    // When source or aspect ratio is null nothing is loaded, but the empty
                    // ImageView is still added with its tag and click listener. The count passed
                    // to the loader is the whole item list, listing entries included: for three
                    // items with one listing, two images are made but 3 is passed.
                    item.source?.let { s ->
                        item.aspectRatio?.let { ar ->
                            ImageLoader.loadImage(
                                imageView,
                                s,
                                ar,
                                row.item!!.size
                            )
                        }
                    }
                    imageView.tag = item.target
                    imageView.setOnClickListener {
                        onClick(item)
                    }
                    container.addView(imageView)
                }
            }
        }
    }

    fun setViewModel(imageViewModel: ImageModuleViewModel) {
        this.imageModuleViewModel = imageViewModel
        // 6 is the binding variable id of the view model
        binding.setVariable(6, imageModuleViewModel)
        binding.executePendingBindings()
    }
}
