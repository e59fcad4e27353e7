/*
 * Puts the network data source in front of an in-memory store. Inspirations are always fetched
 * fresh, while a collection is served from the store whenever it holds one. Only successful
 * collection results are stored, so a failed fetch is tried again on the next call, and reset
 * clears the store to force a refetch.
 */
package com.vallario.data.repositories.getthelook

import com.vallario.domain.common.Result
import com.vallario.domain.entities.getthelook.GetTheLookParent
import com.vallario.domain.entities.getthelook.Inspiration
import com.vallario.domain.repositories.GetTheLookRepository

class GetTheLookRepositoryDefault constructor(
    private val getTheLookDataSource: GetTheLookDataSource,
    private val getTheLookDataStore: GetTheLookDataStore
) : GetTheLookRepository {
    override suspend fun getInspiration(pageID: String): Result<Inspiration> {
        return getTheLookDataSource.getInspiration(pageID)
    }

    override suspend fun getInspirationCollection(pageID: String): Result<GetTheLookParent> {
        // The stored value is returned whatever pageID is passed, until reset is called.
        val response = getTheLookDataStore.getPeekGetTheLookData()
        response?.let {
            return Result.Success(it)
        }
        val newResponse = getTheLookDataSource.getInspirationCollection(pageID)

        if (newResponse is Result.Success<GetTheLookParent>) {
            getTheLookDataStore.setTheLookData(newResponse.data)
        }
        return newResponse
    }

    override fun reset() {
        getTheLookDataStore.reset()
    }
}
