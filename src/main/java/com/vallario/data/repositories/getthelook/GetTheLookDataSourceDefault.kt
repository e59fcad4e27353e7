/*
 * Fetches get-the-look content from a remote service on the injected dispatcher and wraps every
 * outcome in a Result instead of throwing. Both public methods check connectivity first, then call
 * the service with the store name, the page id and a freshly built query map of channel and expand
 * entries. A successful response with a non-null body becomes Success; an offline device, an HTTP
 * error, an empty body or any thrown exception each map to their own error type.
 */
package com.vallario.data.repositories.getthelook

import com.vallario.data.api.services.GetTheLookService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.getthelook.GetTheLookParent
import com.vallario.domain.entities.getthelook.Inspiration
import com.vallario.domain.exception.GetInspirationCollectionFailed
import com.vallario.domain.exception.GetInspirationFailed
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetTheLookDataSourceDefault constructor(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val getTheLookService: GetTheLookService,
    private val dispatcher: CoroutineDispatcher
) : GetTheLookDataSource {

    companion object {
        private const val CHANNEL_KEY = "channel"
        private const val EXPAND_KEY = "expand"
        /**
         * Passed through unchanged as the single expand entry of every request map.
         */
        private const val EXPAND_VALUE = "inspirations,taggedImage,products"
    }

    /**
     * A new map is built per call, so the channel name is read from config on each request rather
     * than cached.
     */
    private fun getHashMapPayloadData(): HashMap<String, String> {
        val hash = HashMap<String, String>()
        hash[CHANNEL_KEY] = fasciaConfigRepository.getChannelName()
        hash[EXPAND_KEY] = EXPAND_VALUE
        return hash
    }

    /**
     * withContext runs the whole call, including the connectivity check, on the injected
     * dispatcher, and each return@withContext value becomes the function's result.
     */
    override suspend fun getInspiration(pageID: String): Result<Inspiration> = withContext(dispatcher) {
        try {
            if (networkStatus.isOnline()) {
                val response = getTheLookService.getInspiration(
                    fasciaConfigRepository.getStoreName(),
                    pageID,
                    getHashMapPayloadData()
                )

                if (response.isSuccessful) {
                    // A successful status with a null body is not treated as success: it falls
                    // through to the same GetInspirationFailed as an HTTP error.
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    }
                    return@withContext Result.Error(GetInspirationFailed())
                } else {
                    return@withContext Result.Error(GetInspirationFailed())
                }
            } else {
                return@withContext Result.Error(NoNetworkException())
            }
        } catch (e: Exception) {
            // Anything thrown by the status check, the config lookups or the service call is
            // printed and reported as UnKnownException, never rethrown.
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    override suspend fun getInspirationCollection(pageID: String): Result<GetTheLookParent> = withContext(dispatcher) {
        try {
            if (networkStatus.isOnline()) {
                val response = getTheLookService.getInspirationCollection(
                    fasciaConfigRepository.getStoreName(),
                    pageID,
                    getHashMapPayloadData()
                )

                if (response.isSuccessful) {
                    // Same null-body rule as getInspiration, reported as
                    // GetInspirationCollectionFailed.
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    }
                    return@withContext Result.Error(GetInspirationCollectionFailed())
                } else {
                    return@withContext Result.Error(GetInspirationCollectionFailed())
                }
            } else {
                return@withContext Result.Error(NoNetworkException())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

}
