package com.jd.vallario.ui.home.tab.module

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.home.tab.module.button.ButtonModuleConfig
import com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewHolder
import com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewModel
import com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleConfig
import com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewHolder
import com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewModel
import com.jd.vallario.ui.home.tab.module.image.ImageModuleConfig
import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewHolder
import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel
import com.jd.vallario.ui.home.tab.module.video.VideoModuleConfig
import com.jd.vallario.ui.home.tab.module.video.VideoModuleViewHolder
import com.jd.vallario.ui.home.tab.module.video.VideoModuleViewModel
import com.privirio.meshcommercesdk.retrofit.model.home.Row

/**
 * Factory for creating the view holders for each of the rows and its items.
 *
 * View types: 2 video, 3 image, 4 carousel, 5 button; anything else falls back to image.
 */
object ModuleFactory {


    /**
     * Code 0, used for unknown layouts and empty or unrecognised column rows, falls through to the
     * image module.
     */
    fun createViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> createVideoModule(parent, VideoModuleConfig())
            3 -> createImageModule(parent, ImageModuleConfig())
            4 -> createCarouselModule(parent, CarouselModuleConfig())
            5 -> createButtonModule(parent, ButtonModuleConfig())
            else -> createImageModule(parent, ImageModuleConfig())
        }
    }

    private fun createButtonModule(parent: ViewGroup, config: ButtonModuleConfig): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val root = LayoutInflater.from(parent.context)
            .inflate(config.layoutId, parent, false)
        // Each holder gets its own new view model, so no state is shared between recycled holders
        // of different types.
        val viewModel = ButtonModuleViewModel()
        val holder = ButtonModuleViewHolder(root)
        holder.setViewModel(viewModel)
        return holder
    }

    private fun createCarouselModule(parent: ViewGroup, config: CarouselModuleConfig): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(config.layoutId, parent, false)
        val viewModel = CarouselModuleViewModel()
        val holder = CarouselModuleViewHolder(root)
        holder.setViewModel(viewModel)
        return holder
    }

    private fun createVideoModule(parent: ViewGroup, config: VideoModuleConfig): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(config.layoutId, parent, false)
        val viewModel = VideoModuleViewModel()
        val holder = VideoModuleViewHolder(view)
        holder.setViewModel(viewModel)
        return holder
    }

    private fun createImageModule(parent: ViewGroup, config: ImageModuleConfig): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(config.layoutId, parent, false)
        val viewModel = ImageModuleViewModel()
        val holder = ImageModuleViewHolder(root)
        holder.setViewModel(viewModel)
        return holder
    }

    /**
     * Resolve the item view type routing the position to the appropriate row type.
     *
     * @param rows the list of rows in the module.
     * @param position the current row position to determine the type of item view to provide.
     *
     * @return the view type of the item view being resolved.
     */
    fun resolveItemViewType(rows: List<Row>?, position: Int): Int {
        // 0 covers null rows, a position past the end and any layout other than "column" or
        // "scroll". createViewHolder renders all of these as image modules.
        var viewType = 0
        rows?.let { rowList ->
            if(position < rowList.size) {
                // "scroll" rows are always carousels (4) whatever their items hold. "column" rows
                // take their type from their first item.
                viewType = when(rowList[position].layout?.selectBox?.current){
                    "column" -> resolveRowType(rowList[position])
                    "scroll" -> 4
                    else -> 0
                }
            }
        }
        return viewType
    }

    /**
     * Resolve the type of row object so that the correct view holder is returned.
     *
     *
     * The type of view holder is determined by the content type of the row's first item.
     *
     */
    fun resolveRowType(row: Row): Int {
        // Stays 0 for a row with no items or whose first item has an unrecognised content type.
        var contentType = 0
        if (!row.item.isNullOrEmpty()) {
            // Only the first item decides the type. A column of an image followed by a video gets
            // the image holder (3).
            when (row.item?.get(0)?.contentType?.selectBox?.current){
                "image" -> contentType = 3
                "video" -> contentType = 2
                "basic_button" -> contentType = 5
            }
        }
        return contentType
    }

}
