package tagg.remote

import app.callback.ResultCallback
import app.logging.NetworkStatus2
import com.vallario.domain.common.Result
import com.vallario.domain.entities.taggstar.BasketVisit
import com.vallario.domain.entities.taggstar.CategoryVisit
import com.vallario.domain.entities.taggstar.OrderConversion
import com.vallario.domain.entities.taggstar.ProductVisit
import com.vallario.domain.entities.taggstar.TaggStarResponse
import com.vallario.domain.repositories.TaggStarRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Sends the TaggStar visits through the data layer's [TaggStarRepository] (site key = [sitekey]) and hands the
 * answer to a [ResultCallback] on the main thread, as TaggStarTracker expects.
 */
class TaggStarRemoteRepository @JvmOverloads constructor(
    private val repository: TaggStarRepository,
    private val scope: CoroutineScope = MainScope()
) {

    /**
     * Each track call returns at once; the answer arrives later through callback.
     */
    fun trackProductVisit(networkStatus: NetworkStatus2, sitekey: String, productVisit: ProductVisit, callback: ResultCallback<TaggStarResponse>) =
        send(networkStatus, callback) { repository.createProductVisit(sitekey, productVisit) }

    fun trackBasketVisit(networkStatus: NetworkStatus2, sitekey: String, basketVisit: BasketVisit, callback: ResultCallback<TaggStarResponse>) =
        send(networkStatus, callback) { repository.createBasketVisit(sitekey, basketVisit) }

    fun trackCategoryVisit(networkStatus: NetworkStatus2, sitekey: String, categoryVisit: CategoryVisit, callback: ResultCallback<TaggStarResponse>) =
        send(networkStatus, callback) { repository.createCategoryVisit(sitekey, categoryVisit) }

    fun trackOrderConversion(networkStatus: NetworkStatus2, sitekey: String, orderConversion: OrderConversion, callback: ResultCallback<TaggStarResponse>) =
        send(networkStatus, callback) { repository.createOrderConversion(sitekey, orderConversion) }

    private fun send(networkStatus: NetworkStatus2, callback: ResultCallback<TaggStarResponse>, call: suspend () -> Result<TaggStarResponse>) {
        // Launched in scope, so callbacks run on its dispatcher: with the default MainScope, the
        // main thread. Cancelling the scope drops any pending answers.
        scope.launch {
            // Any non-success Result counts as an error; its own error detail is not passed on.
            when (val result = call()) {
                is Result.Success -> callback.onSuccess(result.data)
                // the connection went while the request was out: the tracker's "offline" code, else a failed request
                else -> callback.onError(if (networkStatus.isOnline) ERROR_REQUEST_FAILED else ERROR_OFFLINE)
            }
        }
    }

    companion object {
        /** Codes passed to [ResultCallback.onError], as TaggStarTracker uses them (1 = offline). */
        const val ERROR_OFFLINE = 1
        /**
         * Sent when the device is still online but the call did not succeed.
         */
        const val ERROR_REQUEST_FAILED = 3
    }
}
