/*
 * Each call POSTs one event object, serialised by the configured converter, under the site-key
 * path, and all four answer the same response type.
 */
package com.vallario.data.api.services

import com.vallario.domain.entities.taggstar.BasketVisit
import com.vallario.domain.entities.taggstar.CategoryVisit
import com.vallario.domain.entities.taggstar.OrderConversion
import com.vallario.domain.entities.taggstar.ProductVisit
import com.vallario.domain.entities.taggstar.TaggStarResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** TaggStar social-proof API (base URL: taggStarUrl); [key] is the site key from deviceConfigurations. */
interface TaggStarService {

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's own path rather
     * than from the host root.
     */
    @POST("api/v2/key/{key}/basket/visit")
    suspend fun createBasketVisit(
        @Path("key") key: String,
        @Body basketVisit: BasketVisit
    ): Response<TaggStarResponse>

    @POST("api/v2/key/{key}/category/visit")
    suspend fun createCategoryVisit(
        @Path("key") key: String,
        @Body categoryVisit: CategoryVisit
    ): Response<TaggStarResponse>

    @POST("api/v2/key/{key}/order/conversion")
    suspend fun createOrderConversion(
        @Path("key") key: String,
        @Body orderConversion: OrderConversion
    ): Response<TaggStarResponse>

    @POST("api/v2/key/{key}/product/visit")
    suspend fun createProductVisit(
        @Path("key") key: String,
        @Body productVisit: ProductVisit
    ): Response<TaggStarResponse>
}
