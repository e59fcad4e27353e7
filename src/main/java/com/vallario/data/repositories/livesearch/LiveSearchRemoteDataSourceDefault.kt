/*
 * Fetches live search results and trending search phrases from two remote services. Every request
 * is scoped by the store name from the fascia configuration, and trending requests also pass the
 * channel name. Both calls follow one pattern: an offline check returns a no-network error early,
 * the request runs on the IO dispatcher, and an unsuccessful HTTP response maps to a call-specific
 * exception. Any exception thrown along the way is caught and returned as a Result.Error rather
 * than propagated.
 */
package com.vallario.data.repositories.livesearch

import com.vallario.data.api.services.LiveSearchService
import com.vallario.data.api.services.TrendingSearchService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.livesearch.LiveSearchResult
import com.vallario.domain.entities.livesearch.TrendingItem
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.livesearch.LiveSearchException
import com.vallario.domain.exception.livesearch.NoTrendingListFoundException
import com.vallario.domain.exception.livesearch.TrendingSearchException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveSearchRemoteDataSourceDefault(
    private val liveSearchService: LiveSearchService,
    private val trendingSearchService: TrendingSearchService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val networkStatus: NetworkStatus
) : LiveSearchRemoteDataSource {

    override suspend fun getLiveSearch(searchQuery: String?): Result<LiveSearchResult> {
        return try {
            // Checked before switching dispatchers, so no request is attempted while offline.
            if (!networkStatus.isOnline()) {
                return Result.Error(NoNetworkException())
            }
            withContext(Dispatchers.IO) {
                val result = liveSearchService.getLiveSearch(
                    fasciaConfigRepository.getStoreName(),
                    searchQuery
                )
                if (result.isSuccessful) {
                    // A successful response with a null body throws on the non-null assertion, and
                    // the catch below returns that exception as an error.
                    Result.Success(result.body()!!)
                } else {
                    Result.Error(LiveSearchException())
                }
            }
        } catch (ex: Exception) {
            Result.Error(ex)
        }
    }

    override suspend fun getTrendingList(): Result<List<TrendingItem?>> {
        return try {
            if (!networkStatus.isOnline()) {
                return Result.Error(NoNetworkException())
            }
            withContext(Dispatchers.IO) {
                val result = trendingSearchService.getTrendingItems(
                    fasciaConfigRepository.getStoreName(),
                    fasciaConfigRepository.getChannelName()
                )
                if (result.isSuccessful) {
                    val trendingResponse = result.body()
                    // A null body, null phrases or an empty list all count as no trending list.
                    // For example, a body with phrases = [] gives NoTrendingListFoundException,
                    // not success.
                    if (trendingResponse?.phrases?.isNotEmpty() == true) {
                        Result.Success(result.body()?.phrases!!)
                    } else {
                        Result.Error(NoTrendingListFoundException())
                    }
                } else {
                    Result.Error(TrendingSearchException())
                }
            }
        } catch (ex: Exception) {
            Result.Error(ex)
        }
    }
}
