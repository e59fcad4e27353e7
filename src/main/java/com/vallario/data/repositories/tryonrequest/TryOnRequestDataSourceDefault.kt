/*
 * Sends try-on requests to a remote service and fetches a customer's existing ones, turning each
 * HTTP outcome into a Result. Both methods run on the injected dispatcher and return a no-network
 * error before any remote call when the device is offline. Otherwise they read the store name from
 * the fascia config repository and pass it as the first argument to the service. Any exception
 * raised on the way, from the config lookup, a forced non-null value or the service call, is
 * printed and returned as an unknown-error result.
 */
package com.vallario.data.repositories.tryonrequest

import com.vallario.data.api.services.TryOnRequestService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.tryonrequest.TryOnRequests
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.tryonrequest.FailedToAddTryOnRequestException
import com.vallario.domain.exception.tryonrequest.NoTryOnRequestFound
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TryOnRequestDataSourceDefault(
    private var networkStatus: NetworkStatus,
    private var tryOnRequestService: TryOnRequestService,
    private var fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TryOnRequestDataSource {

    override suspend fun addTryonRequest(
        sku: String?,
        fosSku: String?,
        storeLocationId: String?,
        userId: String?
    ): Result<TryOnRequests> {
        // The fossku, user id and store location id go into one map that is sent next to the sku;
        // a null argument still becomes an entry with a null value.
        val map = HashMap<String, String?>()
        map[FOSSKU] = fosSku
        map[USER_ID] = userId
        map[STORE_LOCATION_ID] = storeLocationId
        return withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline())
                    return@withContext Result.Error(NoNetworkException())

                val store = fasciaConfigRepository.getStoreName()!!
                val response = tryOnRequestService.addTryonRequest(
                    store,
                    sku,
                    map
                )
                // A successful status with a null body is reported the same way as a failed
                // status.
                return@withContext if (response.isSuccessful) {
                    val tryonRequestsList = response.body()
                    if (tryonRequestsList != null) {
                        Result.Success(tryonRequestsList)
                    } else {
                        Result.Error(FailedToAddTryOnRequestException())
                    }
                } else {
                    Result.Error(FailedToAddTryOnRequestException())
                }
            } catch (e: Exception) {
                // NoNetworkException is returned earlier rather than thrown, so only failures from
                // the config lookup or the service call reach this handler.
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    override suspend fun getTryonRequestsForUser(
        storeLocationId: String?,
        customerUuid: String?
    ): Result<TryOnRequests> {
        return withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline())
                    return@withContext Result.Error(NoNetworkException())

                // A null store name, store location id or customer id throws at its !! and ends in
                // the catch below as UnKnownException, so the service is never called.
                val store = fasciaConfigRepository.getStoreName()!!
                val response = tryOnRequestService.getTryonRequests(
                    store,
                    storeLocationId!!,
                    customerUuid!!
                )
                return@withContext if (response.isSuccessful) {
                    val tryonRequestsList = response.body()
                    if (tryonRequestsList != null) {
                        Result.Success(tryonRequestsList)
                    } else {
                        // Unlike adding, an empty body on a successful read means the customer has
                        // no requests.
                        Result.Error(NoTryOnRequestFound())
                    }
                } else {
                    // A failed read status reuses the add-failure exception, so callers cannot
                    // tell from the type which call failed.
                    Result.Error(FailedToAddTryOnRequestException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Keys under which addTryonRequest puts its values in the map passed to the service.
     */
    companion object {
        private const val FOSSKU = "fossku"
        private const val USER_ID = "userID"
        private const val STORE_LOCATION_ID = "storeLocationID"
    }
}
