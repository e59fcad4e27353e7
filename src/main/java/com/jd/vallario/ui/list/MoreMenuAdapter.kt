package com.jd.vallario.ui.list

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import badge.MessageBadge
import app.catalog.CategoryNode
import app.deeplink.NavigationItemClickHandler
import app.mesh.FasciaConfig2
import app.util2.AppUtils
import com.jd.vallario.ui.moremenu.MoreMenuItemsListener
import com.jd.vallario.util.CustomTextView
import com.scotts.menswear.R
import java.util.Locale

class MoreMenuAdapter(private val data: List<CategoryNode>, private val listener: NavigationItemClickHandler, private val moreMenuItemListener: MoreMenuItemsListener) :
    RecyclerView.Adapter<MoreMenuAdapter.MoreMenuViewHolder>() {
    override fun onBindViewHolder(
        holder: MoreMenuViewHolder,
        position: Int
    ) {
        val item = data[position]
        holder.bind(item, position)
        holder.itemView.setOnClickListener { view ->
            if (item.isLeaf){
                if ("accountmanager" == item.slug){
                    moreMenuItemListener.onItemSelected()
                } else {
                    listener.onItemClick(position)
                }
            } else {
                listener.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MoreMenuViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return MoreMenuViewHolder(layoutInflater, parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class MoreMenuViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.more_menu_list_item, parent,
            false
        )
    ) {

        private val imageView: ImageView? = itemView.findViewById(R.id.more_menu_item_image)
        private val textView: CustomTextView? = itemView.findViewById(R.id.more_menu_item_text)
        private val indicatorView: View? = itemView.findViewById(R.id.more_menu_item_indicator)
        private val containerLayout: RelativeLayout? = itemView.findViewById(R.id.more_menu_item_container)
        private val dividerLayout: LinearLayout? = itemView.findViewById(R.id.divider_indicator_layout)
        private val dividerIndicator: View? = itemView.findViewById(R.id.more_menu_divider_indicator)
        private val dividerLine: View? = itemView.findViewById(R.id.more_menu_divider_line_view)
        private val statusImageView: ImageView? = itemView.findViewById(R.id.title_status_image_view)
        private val badgeTextView: CustomTextView? = itemView.findViewById(R.id.more_menu_item_badge_text)
        private var position = -1
        fun bind(
            menuItem: CategoryNode,
            position: Int
        ) {
            textView?.text = menuItem.navigationName
            updateBackground(menuItem)
            updateTextColor(menuItem)
            updateTextStyle(menuItem)
            updateDividers(menuItem)
            updateIndicator(menuItem)
            updateStatusImage(menuItem)
            updateBadge(menuItem, position)
            updateIcon(menuItem)
        }


        private fun updateIcon(item: CategoryNode) {
            if (item.imageName.isNullOrEmpty().not()){
                try {
                    val resourceId: Int =
                        itemView.context.resources.getIdentifier(
                            item.imageName,
                            "drawable",
                            itemView.context.packageName
                        )
                    imageView?.setImageDrawable(ContextCompat.getDrawable(itemView.context, resourceId))
                    imageView?.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.drawer_list_text_navigation_title_item)
                    )
                    imageView?.visibility = View.VISIBLE
                }catch (exception: Exception){
                    AppUtils.recordException(exception, true)
                    imageView?.visibility = View.GONE
                }
            } else {
                imageView?.visibility = View.GONE
            }
        }

        private fun updateDividers(mainMenuItem: CategoryNode) {
            if (mainMenuItem.order == 1) {
                dividerLayout?.visibility = View.VISIBLE
                dividerIndicator?.visibility = View.INVISIBLE
                dividerLine?.visibility = View.VISIBLE
            } else if (mainMenuItem.order == 2 || mainMenuItem.order == 3 || mainMenuItem.order == 4){
                dividerIndicator?.visibility = View.VISIBLE
                dividerLine?.visibility = View.GONE
            }

            if (!mainMenuItem.isLeaf && mainMenuItem.isExpanded) {
                dividerLayout?.visibility = View.VISIBLE
                dividerIndicator?.visibility = View.VISIBLE
                if (mainMenuItem.order > 1) {
                    dividerLine?.visibility = View.VISIBLE
                } else {
                    dividerLine?.visibility = View.GONE
                }
            }

            mainMenuItem.tags?.forEach { tag ->
                if (tag == "navigation-title-item") {
                    dividerIndicator?.visibility = View.GONE
                }
            }
        }

        private fun updateIndicator(mainMenuItem: CategoryNode) {
            if (mainMenuItem.order > 1) {
                indicatorView?.visibility = View.VISIBLE
            } else {
                indicatorView?.visibility = View.GONE
            }

            if ( mainMenuItem.childCount > 0 && mainMenuItem.isExpanded
            ) {
                indicatorView?.visibility = View.VISIBLE
            }

            mainMenuItem.tags?.forEach { tag ->
                if (tag == "navigation-title-item") {
                    indicatorView?.visibility = View.GONE
                }
            }
        }

        private fun updateStatusImage(item: CategoryNode) {
            if (!item.isLeaf) {
                statusImageView?.visibility = View.VISIBLE
                if (item.isExpanded) {
                    statusImageView?.setImageResource(R.drawable.ic_menu_arrow_up)
                } else {
                    if (item.order == 1) {
                        statusImageView?.setImageResource(R.drawable.ic_menu_arrow_down_common)
                    } else if (item.order == 2 || item.order == 3 || item.order == 4) {
                        statusImageView?.setImageResource(R.drawable.ic_menu_arrow_down)
                    }
                }
            } else {
                statusImageView?.visibility = View.GONE
            }
        }

        private fun updateBackground(item: CategoryNode) {
            when (item.order){
                0 -> containerLayout?.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.drawer_list_item_0)
                )
                1 -> containerLayout?.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.drawer_list_item_1)
                )
                2 -> containerLayout?.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.drawer_list_item_2)
                )
                3 -> containerLayout?.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.drawer_list_item_3)
                )
                4 -> containerLayout?.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.drawer_list_item_4)
                )
                else -> {
                    //Do nothing
                }
            }

            if (!item.isLeaf && item.isExpanded) {
                when(item.order){
                    1 -> containerLayout?.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.drawer_list_item_expand_1)
                    )
                    2 -> containerLayout?.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.drawer_list_item_expand_2)
                    )
                    3 -> containerLayout?.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.drawer_list_item_expand_3)
                    )
                    4 -> containerLayout?.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.drawer_list_item_expand_4)
                    )
                    else -> {
                        //Do Nothing
                    }
                }
            }
        }

        private fun updateBadge(item: CategoryNode, position: Int){
            badgeTextView?.visibility = View.GONE
            if (item.isLeaf) {
                if (item.slug.equals("messages", ignoreCase = true)){
                    if (FasciaConfig2.getInstance().isMessageCentreEnabled) {
                        if (MessageBadge.hasUnreadMessages()) {
                            val messagesCount = MessageBadge.getUnreadCount().toString()
                            badgeTextView?.text = messagesCount
                            badgeTextView?.visibility = View.VISIBLE
                        }
                        this.position = position
                    }
                }
            }
        }

        private fun updateTextColor(item: CategoryNode) {
            when (item.order) {
                1 -> textView?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.drawer_list_item_text_colour_1
                    )
                )

                2 -> textView?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.drawer_list_item_text_colour_2
                    )
                )

                3 -> textView?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.drawer_list_item_text_colour_3
                    )
                )

                4 -> textView?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.drawer_list_item_text_colour_4
                    )
                )

                else -> { //NO OP
                }
            }

            if (!item.isLeaf && item.isExpanded) {
                textView?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.drawer_list_item_text_expand_colour_1
                    )
                )
            }

            item.tags?.forEach { tag ->
                if (tag == "navigation-title-item") {
                    textView?.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.drawer_list_text_navigation_title_item
                        )
                    )
                } else if (tag == "navigation-sale-item") {
                    textView?.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.menu_item_type_sale
                        )
                    )
                }
            }
        }

        private fun updateTextStyle(item: CategoryNode) {
            //Default
            textView?.setTypeface(textView?.typeface, Typeface.NORMAL)
            when (item.order) {
                0 -> textView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.drawer_list_item_text_size_0)
                )

                1 -> textView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.drawer_list_item_text_size_1)
                )

                2 -> textView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.drawer_list_item_text_size_2)
                )

                3 -> textView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.drawer_list_item_text_size_3)
                )

                4 -> textView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.drawer_list_item_text_size_4)
                )

                else -> { //NO OP
                }
            }
            if (!item.isLeaf) {
                if (item.isExpanded) {
                    textView?.setTypeface(textView?.typeface, Typeface.BOLD)
                } else {
                    textView?.setTypeface(textView?.typeface, Typeface.NORMAL)
                }
            }

            val verticalPadding =
                itemView.context.resources.getDimension(R.dimen.drawer_list_item_vertical_padding_dp).toInt()
            val horizontalPadding =
                (itemView.context.resources.getDimension(R.dimen.drawer_list_item_padding) * item.order + 1).toInt()

            val rightPadding =
                itemView.context.resources.getDimension(R.dimen.drawer_list_item_right_padding_dp).toInt()
            textView?.setPadding(horizontalPadding, verticalPadding, rightPadding, verticalPadding)
            item.tags?.forEach { tag ->
                if (tag == "navigation-title-item") {
                    textView?.setTypeface(textView?.typeface, Typeface.BOLD)
                    textView?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        itemView.context.resources.getDimension(R.dimen.drawer_list_item_navigation_title_item)
                    )
                } else if (tag == "navigation-uppercase") {
                    textView?.text = item.navigationName.uppercase(Locale.getDefault())
                }
            }
        }
    }
}
