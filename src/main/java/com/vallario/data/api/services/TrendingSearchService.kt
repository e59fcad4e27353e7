package com.vallario.data.api.services

import com.vallario.domain.entities.livesearch.TrendingList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Trending search phrases of a store (endpoint as in the SDK's LiveSearchService). */
interface TrendingSearchService {

    /**
     * The leading slash resolves from the host root, dropping any path in the base URL, so the
     * store name is repeated here.
     */
    @GET("/stores/{storeName}/trendingsearches")
    suspend fun getTrendingItems(
        @Path("storeName") storeName: String,
        @Query("channel") channel: String
    ): Response<TrendingList>
}
