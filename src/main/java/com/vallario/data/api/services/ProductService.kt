/*
 * Retrofit declarations for reading products, each scoped by a store name in the path. The detail,
 * barcode, stock and spin-set calls send a channel query. The list calls take their paging and
 * filter options as a free query map. Each function is suspend and returns Response, so an HTTP
 * error status reaches the caller as a Response whose isSuccessful is false, while a transport
 * failure still throws.
 */
package com.vallario.data.api.services

import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.productlist.ProductList
import com.vallario.domain.entities.resizeimage.ResizedMainImage
import com.vallario.domain.entities.storestock.StoreAvailabilities
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Mesh commerce products: detail, lists (category / search), barcode lookup, store stock and spin set images. */
interface ProductService {

    /**
     * The parameter named storeId fills the storeName path segment; each option entry becomes an
     * extra query parameter next to channel.
     */
    @GET("/stores/{storeName}/products/{sku}")
    suspend fun getProductDetails(
        @Path("storeName") storeId: String,
        @Path("sku") sku: String,
        @QueryMap option: Map<String, String>,
        @Query("channel") channelId: String
    ): Response<Product>

    /**
     * No option map here: only the barcode in the path and the channel.
     */
    @GET("/stores/{storeName}/products/barcode/{barcode}")
    suspend fun getProductFromBarCode(
        @Path("storeName") storeName: String,
        @Path("barcode") barcode: String,
        @Query("channel") channel: String
    ): Response<Product>

    /** [categoryOrFiltersParams] is the list path below products (e.g. `category/men/footwear` or `search`). */
    @GET("/stores/{storeName}/products/{categoryOrFilters}")
    suspend fun getProducts(
        @Path("storeName") storeName: String,
        @Path(value = "categoryOrFilters", encoded = true) categoryOrFiltersParams: String,
        @QueryMap option: Map<String, String>
    ): Response<ProductList>

    /**
     * The same list response as getProducts but with nothing after products in the path, so the
     * query map alone shapes the list.
     */
    @GET("/stores/{storeName}/products")
    suspend fun getProductsWithoutCategory(
        @Path("storeName") storeName: String,
        @QueryMap option: Map<String, String>
    ): Response<ProductList>

    /**
     * Two different store values: storeName scopes the request as in every call here, while
     * storeId is a separate path segment selecting the availability entry.
     */
    @GET("/stores/{storeName}/products/{sku}/storeAvailabilities/{storeId}")
    suspend fun getStoreStockForProduct(
        @Path("storeName") storeName: String,
        @Path("sku") sku: String,
        @Path("storeId") storeId: String,
        @Query("channel") channel: String
    ): Response<StoreAvailabilities>

    /**
     * Returns a bare list of resized images rather than a wrapper object.
     */
    @GET("/stores/{storeName}/products/{sku}/spinset")
    suspend fun getImageSpinSet(
        @Path("storeName") storeName: String,
        @Path("sku") sku: String,
        @Query("channel") channel: String
    ): Response<List<ResizedMainImage>>
}
