/*
 * Combines the remote search source with the local recent-search store. A successful live search
 * records its query as a recent keyword, while reading and clearing recent keywords go straight to
 * local storage. Trending items come from an in-memory list when one is set and from the remote
 * source otherwise.
 */
package com.vallario.data.repositories.livesearch

import com.vallario.domain.common.Result
import com.vallario.domain.entities.livesearch.Keyword
import com.vallario.domain.entities.livesearch.LiveSearchResult
import com.vallario.domain.entities.livesearch.TrendingItem
import com.vallario.domain.repositories.LiveSearchRepository

class LiveSearchRepositoryDefault(
    private val remoteDataSource: LiveSearchRemoteDataSource,
    private val localDataStore: LiveSearchLocalDataStore
) : LiveSearchRepository {

    var trendingItemList: List<TrendingItem?>? = null

    override suspend fun getLiveSearch(searchQuery: String?): Result<LiveSearchResult> {
        return when (val result = remoteDataSource.getLiveSearch(searchQuery)) {
            is Result.Success -> {
                // Only successful searches are recorded, so failed or offline queries never appear
                // in the recent list.
                localDataStore.addKeyWordToRecentSearch(searchQuery)
                result
            }
            else -> {
                result
            }
        }
    }

    override suspend fun getTrendingList(): Result<List<TrendingItem?>> {
        // Any non-null list, even an empty one, is returned as success without calling the remote
        // source.
        return if (trendingItemList != null) {
            Result.Success(trendingItemList!!)
        } else {
            remoteDataSource.getTrendingList()
        }
    }

    override fun getRecentSearchKeyWordList(): List<Keyword?> =
        localDataStore.getRecentSearchKeyWordList()

    override fun clearRecentSearches() = localDataStore.clearRecentSearches()
}
