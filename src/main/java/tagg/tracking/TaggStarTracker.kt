/*
 * Sends visit and conversion events to a remote repository and keeps social-proof items returned
 * for basket and category visits. Each track method fails fast with error 1 when offline.
 * Otherwise it wraps the caller's callback so that a response without a true success flag becomes
 * error 2, while repository errors pass through unchanged. The find methods search the stored
 * items by product id. One shared instance comes from getInstance, and clear() drops it so the
 * next call builds a fresh tracker.
 */
package tagg.tracking

import app.callback.ResultCallback
import app.logging.NetworkStatus2
import com.vallario.domain.entities.taggstar.BasketVisit as BasketVisit2
import com.vallario.domain.entities.taggstar.CategoryVisit as CategoryVisit2
import com.vallario.domain.entities.taggstar.OrderConversion as OrderConversion2
import com.vallario.domain.entities.taggstar.ProductVisit as ProductVisit2
import com.vallario.domain.entities.taggstar.SocialProofItem
import com.vallario.domain.entities.taggstar.TaggStarResponse as TaggStarResponse2
import tagg.remote.TaggStarRemoteRepository

class TaggStarTracker(private val taggStarRemoteRepository: TaggStarRemoteRepository) {

    /**
     * Only the nested visit callbacks append to these lists, on successful responses. Items
     * accumulate across calls and are never deduplicated, so a find returns the earliest matching
     * entry.
     */
    private val basketItems = ArrayList<SocialProofItem>()
    private val categoryItems = ArrayList<SocialProofItem>()

    fun trackProductVisit(networkStatus: NetworkStatus2, sitekey: String, productVisit: ProductVisit2, callback: ResultCallback<TaggStarResponse2>) {
        // When offline, the repository is never called and the caller gets error 1 synchronously.
        if (networkStatus.isOnline) {
            taggStarRemoteRepository.trackProductVisit(networkStatus, sitekey, productVisit, ProductVisitCallback(callback))
        } else {
            callback.onError(1)
        }
    }

    fun trackBasketVisit(networkStatus: NetworkStatus2, sitekey: String, basketVisit: BasketVisit2, callback: ResultCallback<TaggStarResponse2>) {
        if (networkStatus.isOnline) {
            taggStarRemoteRepository.trackBasketVisit(networkStatus, sitekey, basketVisit, BasketVisitCallback(callback, this))
        } else {
            callback.onError(1)
        }
    }

    fun trackCategoryVisit(networkStatus: NetworkStatus2, sitekey: String, categoryVisit: CategoryVisit2, callback: ResultCallback<TaggStarResponse2>) {
        if (networkStatus.isOnline) {
            taggStarRemoteRepository.trackCategoryVisit(networkStatus, sitekey, categoryVisit, CategoryVisitCallback(callback, this))
        } else {
            callback.onError(1)
        }
    }

    fun trackOrderConversion(networkStatus: NetworkStatus2, sitekey: String, orderConversion: OrderConversion2, callback: ResultCallback<TaggStarResponse2>) {
        if (networkStatus.isOnline) {
            taggStarRemoteRepository.trackOrderConversion(networkStatus, sitekey, orderConversion, OrderConversionCallback(callback))
        } else {
            callback.onError(1)
        }
    }

    class ProductVisitCallback(private val callback: ResultCallback<TaggStarResponse2>) : ResultCallback<TaggStarResponse2>  {
        override fun onSuccess(result: TaggStarResponse2?) {
            // Success needs a non-null result, a non-null result.result and success == true. For
            // example, a response whose result field is null yields false and is reported as error
            // 2.
            val success = result?.result?.success ?: false
            if (success) {
                callback.onSuccess(result)
            } else {
                callback.onError(2)
            }
        }

        /**
         * Errors from the repository keep their original code rather than being mapped to 2.
         */
        override fun onError(errorCode: Int) {
            callback.onError(errorCode)
        }
    }

    fun findBasketItemByPlu(plu: String) : SocialProofItem? {
        // plu is non-null, so items with a null product or null id never match.
        return basketItems.find { it.product?.id == plu }
    }

    fun findCategoryItemBySku(sku: String) : SocialProofItem? {
        return categoryItems.find { it.product?.id == sku }
    }

    /**
     * Holds the tracker so that a successful response can append items to the tracker's private
     * lists.
     */
    class BasketVisitCallback(private val callback: ResultCallback<TaggStarResponse2>, private val tracker: TaggStarTracker) : ResultCallback<TaggStarResponse2>  {
        override fun onSuccess(result: TaggStarResponse2?) {
            val success = result?.result?.success ?: false
            if (success) {

                // Null entries in socialProof are skipped. Items are stored before the caller's
                // onSuccess runs, so that callback can already find them.
                result?.socialProof?.forEach {
                    it?.let { item ->
                        tracker.categoryItems.add(item)
                    }
                }

                callback.onSuccess(result)
            } else {
                callback.onError(2)
            }
        }

        override fun onError(errorCode: Int) {
            callback.onError(errorCode)
        }
    }

    class CategoryVisitCallback(private val callback: ResultCallback<TaggStarResponse2>, private val tracker: TaggStarTracker) : ResultCallback<TaggStarResponse2>  {
        override fun onSuccess(result: TaggStarResponse2?) {
            val success = result?.result?.success ?: false
            if (success) {

                // Null entries are skipped here too, and storing happens before forwarding, as in
                // the basket callback.
                result?.socialProof?.forEach {
                    it?.let { item ->
                        tracker.basketItems.add(item)
                    }
                }

                callback.onSuccess(result)
            } else {
                callback.onError(2)
            }
        }

        override fun onError(errorCode: Int) {
            callback.onError(errorCode)
        }
    }

    /**
     * Only checks the success flag; conversion responses store no items.
     */
    class OrderConversionCallback(private val callback: ResultCallback<TaggStarResponse2>) : ResultCallback<TaggStarResponse2>  {
        override fun onSuccess(result: TaggStarResponse2?) {
            val success = result?.result?.success ?: false
            if (success) {
                callback.onSuccess(result)
            } else {
                callback.onError(2)
            }
        }

        override fun onError(errorCode: Int) {
            callback.onError(errorCode)
        }
    }

    fun clear() {
        basketItems.clear()
        // Resetting the shared reference makes the next getInstance create a new tracker, which
        // uses whatever repository is passed then. Holders of this object can keep using it.
        instance = null
    }

    companion object {

        /**
         * Volatile so that the unlocked first read in getInstance sees an instance published by
         * another thread.
         */
        @Volatile private var instance: TaggStarTracker? = null

        /**
         * The repository argument is used only when a tracker is created; later calls return the
         * existing one and ignore it.
         */
        fun getInstance(taggStarRemoteRepository: TaggStarRemoteRepository): TaggStarTracker {
            // A single local copy keeps the null check and the returned value consistent even if
            // clear() runs concurrently.
            var tracker = instance
            if (tracker == null) {
                synchronized(this) {
                    // Re-read under the lock, because another thread may have created the tracker
                    // while this one waited.
                    tracker = instance
                    if (tracker == null) {
                        tracker = TaggStarTracker(taggStarRemoteRepository)
                        instance = tracker
                    }
                }
            }
            return tracker!!
        }
    }
}
