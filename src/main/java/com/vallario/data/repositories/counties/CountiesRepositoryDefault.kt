/*
 * Serves counties from the in-memory store when it holds any; otherwise it fetches from the data
 * source and caches only successful results.
 */
package com.vallario.data.repositories.counties

import com.vallario.domain.common.Result
import com.vallario.domain.entities.counties.County
import com.vallario.domain.repositories.CountiesRepository

class CountiesRepositoryDefault(private val countiesDataSource: CountiesDataSource,
                                private val countiesDataStore: CountiesDataStore): CountiesRepository {

    override suspend fun getAddressCounties(): Result<List<County>> {
        // An empty stored list counts as not cached, so an empty Success is stored but triggers a
        // fresh fetch on every call.
        if (countiesDataStore.getAllCounties().isNotEmpty())
            return Result.Success(countiesDataStore.getAllCounties())
        val result = countiesDataSource.getAddressCounties()

        if (result is Result.Success) {
            /* Storing the value in the data store */
            countiesDataStore.cacheCountiesList(result.data)
        }
        return result
    }
}
