/*
 * Joins the remote data source with the local store. The customer id sent to the service always
 * comes from the store. Successful results from adding or fetching replace the cached requests,
 * and reads return that cache before going to the network.
 */
package com.vallario.data.repositories.tryonrequest

import com.vallario.domain.common.Result
import com.vallario.domain.entities.tryonrequest.TryOnRequests
import com.vallario.domain.repositories.TryOnRequestRepository

class TryOnRequestRepositoryDefault(
    private var tryOnRequestDataSource: TryOnRequestDataSource,
    private var tryOnRequestDataStore : TryOnRequestDataStore
) : TryOnRequestRepository {

    override suspend fun addTryonRequest(
        sku: String?,
        fosSku: String?,
        storeLocationId: String?
    ): Result<TryOnRequests> {
        val result = tryOnRequestDataSource.addTryonRequest(sku, fosSku, storeLocationId, tryOnRequestDataStore.getInStoreCustomerUUId())
        if (result is Result.Success) {
            tryOnRequestDataStore.cacheTryOnRequests(result.data)
        }
        return result
    }

    override suspend fun getTryonRequestsForUser(storeLocationId: String?): Result<TryOnRequests> {
        // Once either call succeeds, every later read returns the cached value without contacting
        // the service, whatever storeLocationId is passed. After an add, that cached value is the
        // add response.
        if(tryOnRequestDataStore.getTryOnRequests() != null) {
            val tryOnRequests = tryOnRequestDataStore.getTryOnRequests()
            return Result.Success(tryOnRequests!!)
        }
        val result = tryOnRequestDataSource.getTryonRequestsForUser(
            storeLocationId,
            tryOnRequestDataStore.getInStoreCustomerUUId()
        )
        // Errors are not cached, so the next call tries the service again.
        if (result is Result.Success) {
            tryOnRequestDataStore.cacheTryOnRequests(result.data)
        }
        return result
    }
}
