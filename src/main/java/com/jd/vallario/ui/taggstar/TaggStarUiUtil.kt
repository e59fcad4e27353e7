/*
 * Keeps the visitor identity used for tag messages and picks the tag style for each message.
 * initialize reads the visitor id from private shared preferences and stores a fresh random UUID
 * the first time. It then fills the visitor and source properties that other code reads.
 * clearPreferences wipes that store, so the next initialize makes a new id. selectTag maps a
 * message code and a visit type to a Tag whose size and config decide how the message is drawn,
 * and falls back to a default tag.
 */
package com.jd.vallario.ui.taggstar

import android.annotation.SuppressLint
import android.content.Context
import com.jd.vallario.ui.taggstar.TaggStarView.Companion.SHARED_PREFERNCES_ID
import com.jd.vallario.ui.taggstar.TaggStarView.Companion.TAGG_STAR_VISITOR_ID
import com.jd.vallario.ui.taggstar.config.DefaultConfig
import com.jd.vallario.ui.taggstar.config.Tag
import com.jd.vallario.ui.taggstar.config.basket.GoingFastBasket
import com.jd.vallario.ui.taggstar.config.basket.InDemandBasket
import com.jd.vallario.ui.taggstar.config.basket.PopularBasket
import com.jd.vallario.ui.taggstar.config.pdp.GoingFastPDP
import com.jd.vallario.ui.taggstar.config.pdp.InDemandPDP
import com.jd.vallario.ui.taggstar.config.pdp.PopularPDP
import com.jd.vallario.ui.taggstar.config.plp.GoingFastPLP
import com.jd.vallario.ui.taggstar.config.plp.InDemandPLP
import com.jd.vallario.ui.taggstar.config.plp.PopularPLP
import com.jd.vallario.ui.taggstar.config.tags.DefaultTag
import com.jd.vallario.ui.taggstar.config.tags.LargeTag
import com.jd.vallario.ui.taggstar.config.tags.SmallTag
import app.tracking.Experience
import com.vallario.domain.entities.taggstar.MessagesItem
import com.vallario.domain.entities.taggstar.Visitor
import java.util.UUID

object TaggStarUiUtil {
    /**
     * Null until initialize runs, and only this object can replace it.
     */
    var visitor: Visitor? = null
        private set

    var source: Experience? = null
        private set

    /**
     * commit writes synchronously, so once this returns, a following initialize finds an empty
     * store and generates a new visitor id.
     */
    @SuppressLint("ApplySharedPref")
    fun clearPreferences(context: Context) {
        val preferences =
            context.getSharedPreferences(
                SHARED_PREFERNCES_ID, Context.MODE_PRIVATE,
            )
        preferences.edit().clear().commit()
    }

    fun initialize(context: Context) {
        // reuse the stored visitor id, or store a newly generated one
        val sharedPreference =
            context.getSharedPreferences(
                SHARED_PREFERNCES_ID,
                Context.MODE_PRIVATE,
            )
        // getString returns the stored id when one exists, and otherwise the new UUID passed as
        // the default; a UUID is generated on every call even when it goes unused.
        val visitorId =
            sharedPreference.getString(
                TAGG_STAR_VISITOR_ID,
                UUID.randomUUID().toString(),
            )
        // Writing the id back keeps a first-time UUID for later launches; apply saves
        // asynchronously, and rewriting an id that is already stored changes nothing.
        sharedPreference.edit().apply {
            putString(TAGG_STAR_VISITOR_ID, visitorId)
        }.apply()

        visitor = Visitor(id = visitorId, sessionId = "1234")
        source = Experience("app")
    }

    fun selectTag(
        messagesItem: MessagesItem,
        taggStarVisitType: TaggStarView.TaggStarVisitType,
    ): Tag {
        // valueOf throws for an unknown name, so the code is checked against the enum names first;
        // a null code, an unmatched code or a different case such as "qp" leaves the default tag.
        val isValueSet =
            TaggStarView.TaggStarVisitValue.values().any {
                it.name == messagesItem.code
            }
        // Stays the default whenever no branch assigns a tag, including for ORDER_CONVERSION
        // visits, which every inner when sends to its no-op else.
        var tag: Tag = DefaultTag(DefaultConfig())
        if (isValueSet) {
            // The !! cannot fail here, because isValueSet is only true when code equalled a
            // non-null enum name.
            val value =
                TaggStarView.TaggStarVisitValue.valueOf(
                    messagesItem.code!!,
                )
            // Product visits always get a LargeTag and category or basket visits a SmallTag; only
            // the config differs per code.
            when (value) {
                TaggStarView.TaggStarVisitValue.CAP,
                TaggStarView.TaggStarVisitValue.RAP,
                ->
                    when (taggStarVisitType) {
                        TaggStarView.TaggStarVisitType.PRODUCT_VISIT -> {
                            tag = LargeTag(PopularPDP())
                        }

                        TaggStarView.TaggStarVisitType.CATEGORY_VISIT -> {
                            tag = SmallTag(PopularPLP())
                        }

                        TaggStarView.TaggStarVisitType.BASKET_VISIT -> {
                            tag = SmallTag(PopularBasket())
                        }

                        else -> {
                            // NOOP
                        }
                    }

                TaggStarView.TaggStarVisitValue.LPSP,
                TaggStarView.TaggStarVisitValue.LPMS,
                TaggStarView.TaggStarVisitValue.LPMP,
                ->
                    when (taggStarVisitType) {
                        TaggStarView.TaggStarVisitType.PRODUCT_VISIT -> {
                            tag = LargeTag(InDemandPDP())
                        }

                        TaggStarView.TaggStarVisitType.CATEGORY_VISIT -> {
                            tag = SmallTag(InDemandPLP())
                        }

                        TaggStarView.TaggStarVisitType.BASKET_VISIT -> {
                            tag = SmallTag(InDemandBasket())
                        }

                        else -> {
                            // NOOP
                        }
                    }

                // QP shares the going-fast config with QPH only on product visits, while its
                // category and basket visits reuse the in-demand configs; for example, code "QP"
                // on a BASKET_VISIT gives SmallTag(InDemandBasket()).
                TaggStarView.TaggStarVisitValue.QP ->
                    when (taggStarVisitType) {
                        TaggStarView.TaggStarVisitType.PRODUCT_VISIT -> {
                            tag = LargeTag(GoingFastPDP())
                        }

                        TaggStarView.TaggStarVisitType.CATEGORY_VISIT -> {
                            tag = SmallTag(InDemandPLP())
                        }

                        TaggStarView.TaggStarVisitType.BASKET_VISIT -> {
                            tag = SmallTag(InDemandBasket())
                        }

                        else -> {
                            // NOOP
                        }
                    }

                TaggStarView.TaggStarVisitValue.QPH ->
                    when (taggStarVisitType) {
                        TaggStarView.TaggStarVisitType.PRODUCT_VISIT -> {
                            tag = LargeTag(GoingFastPDP())
                        }

                        TaggStarView.TaggStarVisitType.CATEGORY_VISIT -> {
                            tag = SmallTag(GoingFastPLP())
                        }

                        TaggStarView.TaggStarVisitType.BASKET_VISIT -> {
                            tag = SmallTag(GoingFastBasket())
                        }

                        else -> {
                            // NOOP
                        }
                    }
            }
        }
        return tag
    }
}
