/*
 * Forwards recommendation and tracking calls to the remote data source and uses the local store in
 * two places. PDP recommendations are served from its cache when the plu matches. Orders are
 * tracked with purchase lines that the store collected earlier through addProductToPurchaseLines.
 * That call must run for each cart product before trackOrder, or the product is left out of the
 * order.
 */
package com.vallario.data.repositories.rendavo

import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.Content
import com.vallario.domain.entities.rendavo.RendavoResponse
import com.vallario.domain.entities.rendavo.Product
import com.vallario.domain.repositories.RendavoRepository

/**
 * Default implementation of RendavoRepository.
 *
 * Coordinates between remote data source and local cache.
 */
class RendavoRepositoryDefault(
    private val rendavoDataSource: RendavoDataSource,
    private val rendavoDataStore: RendavoDataStore
) : RendavoRepository {

    override suspend fun productViewed(accountId: String, sessionId: String): Result<RendavoResponse> {
        return rendavoDataSource.productViewed(accountId, sessionId)
    }

    override suspend fun getBasketRecommendProducts(accountId: String, sessionId: String): Result<RendavoResponse> {
        return rendavoDataSource.getBasketRecommendProducts(accountId, sessionId)
    }

    override suspend fun getPDPRecommendedProducts(
        accountId: String,
        plu: String,
        sessionId: String
    ): Result<RendavoResponse> {
        // Check cache first
        rendavoDataStore.getPDPRecommendedProducts(plu)?.let { cached ->
            return Result.Success(cached)
        }

        // Fetch from remote and cache
        val result = rendavoDataSource.getPDPRecommendedProducts(accountId, plu, sessionId)
        // Only successful responses are cached. An error is returned without caching, so the next
        // call for that plu fetches again.
        if (result is Result.Success) {
            rendavoDataStore.cachePDPRecommendedProducts(plu, result.data)
        }
        return result
    }

    override suspend fun trackAddToCart(
        accountId: String,
        sessionId: String,
        plu: String,
        sku: String,
        currency: String
    ): Result<RendavoResponse> {
        return rendavoDataSource.trackAddToCart(accountId, sessionId, plu, sku, currency)
    }

    override suspend fun trackOrder(
        accountId: String,
        sessionId: String,
        contents: List<Content>
    ): Result<RendavoResponse> {
        // Items with no recorded line contribute nothing, including those whose SKU lacked two
        // parts. An unmatched cart sends an empty list.
        val purchaseLines = rendavoDataStore.getPurchaseLines(contents)
        return rendavoDataSource.trackOrder(accountId, sessionId, purchaseLines)
    }

    override suspend fun logRecommendedProductImpression(
        products: List<Product>,
        sessionId: String
    ): Result<Boolean> {
        return rendavoDataSource.logRecommendedProductImpression(products, sessionId)
    }

    /**
     * Records a line locally only. Nothing is sent until trackOrder.
     */
    override fun addProductToPurchaseLines(product: Content, currency: String) {
        rendavoDataStore.addProductToPurchaseLines(product, currency)
    }
}
