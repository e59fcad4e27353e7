/*
 * A vertical LinearLayout that turns tag messages into stacked tag rows. For each message,
 * addTagView asks TaggStarUiUtil.selectTag for a tag and skips default tags. It then inflates the
 * tag's layout and fills the icon, title, description and colours from the tag's config and the
 * message. On product visits each row fades in, waits and fades out, staggered by its position,
 * and the last row to finish clears the layout; clearTagViews stops the animations and empties the
 * layout at any time.
 */
package com.jd.vallario.ui.taggstar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jd.vallario.ui.taggstar.config.Tag
import com.jd.vallario.ui.taggstar.config.tags.DefaultTag
import com.scotts.menswear.R
import com.vallario.domain.entities.taggstar.MessagesItem

class TaggStarView : LinearLayout {

    data class TaggStarViewConfig(
        val message: String?,
        val tag: Tag,
    )

    private val context: Context

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        this.context = context
        // Vertical orientation stacks each added row below the previous one.
        orientation = VERTICAL
    }

    fun addTagViews(
        taggStarVisitType: TaggStarVisitType,
        messagesItemList: List<MessagesItem>,
    ) {
        messagesItemList.forEach { messagesItem ->
            addTagView(taggStarVisitType, messagesItem)
        }
    }

    fun addTagView(
        taggStarVisitType: TaggStarVisitType,
        messagesItem: MessagesItem,
    ) {
        val taggStarViewConfig =
            TaggStarViewConfig(
                message = messagesItem.message,
                tag = TaggStarUiUtil.selectTag(messagesItem, taggStarVisitType),
            )

        // Unknown codes and ORDER_CONVERSION visits produce a DefaultTag, so nothing is added for
        // them.
        if (taggStarViewConfig.tag is DefaultTag) {
            // the default tag shows no view
            return
        }

        val inflater =
            context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE,
            ) as LayoutInflater
        // The row is inflated with this view as parent for its layout params but is not attached;
        // addView attaches it once it is filled in.
        val tagView =
            inflater.inflate(
                taggStarViewConfig.tag.layout,
                this,
                false,
            )

        val tagIcon = tagView.findViewById<ImageView>(R.id.tagg_icon)
        val tagTitle = tagView.findViewById<TextView>(R.id.tagg_title)
        val tagDescription = tagView.findViewById<TextView>(R.id.tagg_description)

        // Config values are converted to Int and used as resource ids for the drawable, string and
        // colours; a null config or null value leaves that part as inflated.
        taggStarViewConfig.tag.config?.run {
            icon?.toInt()?.let { icon ->
                tagIcon.visibility = View.VISIBLE
                tagIcon.setImageResource(icon)
            }
        }

        taggStarViewConfig.tag.config?.run {
            title?.toInt()?.let { title ->
                tagTitle.visibility = View.VISIBLE
                tagTitle.text = context.getString(title)
            }
        }

        // Only the title gets this text colour.
        taggStarViewConfig.tag.config?.run {
            textColor?.toInt()?.let { textColor ->

                tagTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        textColor,
                    ),
                )
            }
        }

        // This runs after the config title, so on category and basket visits the message replaces
        // that title, while on product visits the title stays and the message goes to the
        // description.
        taggStarViewConfig.message?.let { message ->
            if (taggStarVisitType in
                listOf(
                    TaggStarVisitType.CATEGORY_VISIT,
                    TaggStarVisitType.BASKET_VISIT,
                )
            ) {
                tagTitle.visibility = View.VISIBLE
                tagTitle.text = message
            } else {
                tagDescription.visibility = View.VISIBLE
                tagDescription.text = message
            }
        }

        taggStarViewConfig.tag.config?.run {
            backgroundColor?.toInt()?.let { backgroundColor ->
                tagView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        backgroundColor,
                    ),
                )
            }
        }

        addView(tagView)

        if (taggStarVisitType == TaggStarVisitType.PRODUCT_VISIT) {
            // childCount - 1 is the index of the row just added, which sets how long its fade-in
            // is delayed.
            startFadeInAnimation(tagView, childCount - 1)
        }
    }

    fun startFadeInAnimation(
        view: View,
        index: Int,
    ) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // NOOP
                }

                override fun onAnimationEnd(animation: Animation) {
                    startFadeOutAnimatingView(view, index)
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // NOOP
                }
            },
        )
        // Staggers rows by index: index 2 waits 5000 ms, so its fade-in ends at 5750 ms and its
        // fade-out is chained from the end callback.
        animation.startOffset = (2500L * index)
        animation.duration = 750
        view.animation = animation
    }

    fun startFadeOutAnimatingView(
        view: View,
        index: Int,
    ) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // NOOP
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The row is hidden rather than removed, so indexes and childCount stay
                    // unchanged until the final removal.
                    view.visibility = View.INVISIBLE
                    // once the last tag has faded out, remove all tags
                    if (index + 1 == childCount) {
                        removeAllViews()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // NOOP
                }
            },
        )
        // The fade-out waits 3500 ms after the fade-in ends, so the row with index 2 hides at
        // about 10000 ms.
        animation.startOffset = 3500L
        animation.duration = 750
        view.animation = animation
    }

    fun clearTagViews() {
        // Clears each child's animation before all children are removed.
        for (i in 0 until childCount) {
            getChildAt(i).clearAnimation()
        }
        removeAllViews()
    }

    /**
     * Names must match MessagesItem.code exactly for selectTag to pick a non-default tag.
     */
    enum class TaggStarVisitValue {
        CAP,
        RAP,
        LPSP,
        LPMS,
        LPMP,
        QP,
        QPH,
    }

    enum class TaggStarVisitType {
        CATEGORY_VISIT,
        PRODUCT_VISIT,
        BASKET_VISIT,
        /**
         * Has no mapping in selectTag, so it always yields the default tag and no row.
         */
        ORDER_CONVERSION,
    }

    /**
     * Preference file name and visitor-id key that TaggStarUiUtil reads and writes.
     */
    companion object {
        const val SHARED_PREFERNCES_ID = "TAGG_STAR_PREFERNCES"
        const val TAGG_STAR_VISITOR_ID = "TAGG_STAR_VISITOR_ID"
    }
}
