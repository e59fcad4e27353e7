/*
 * Fetches product data from a remote product service and wraps every outcome in a Result instead
 * of throwing. Each public method follows the same path. It switches to the injected dispatcher
 * and returns NoNetworkException when offline. It then calls one ProductService method with the
 * configured store name, and for most calls the channel name too. A successful non-null body
 * becomes Success, and anything else becomes a method-specific failure. Any exception along the
 * way is printed and turned into UnKnownException. Store and channel names are read from
 * FasciaConfigRepository on each call rather than cached, so a config change applies to the next
 * request.
 */
package com.vallario.data.repositories.product

import com.vallario.data.api.services.ProductService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.productlist.ProductList
import com.vallario.domain.entities.resizeimage.ResizedMainImage
import com.vallario.domain.entities.storestock.StoreAvailabilities
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.product.GetImageSpinSetFailed
import com.vallario.domain.exception.product.GetProductsFailed
import com.vallario.domain.exception.product.GetStoreAvailabilitiesFailed
import com.vallario.domain.exception.product.NoResizeImageListFound
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, but because it is a constructor parameter another
 * one, such as a test dispatcher, can be passed in.
 */
class ProductDataSourceDefault (
    private val networkStatus: NetworkStatus,
    private val productService: ProductService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : ProductDataSource {

    override suspend fun getProductDetails(
        sku: String,
        isJDxMember: Boolean,
    ): Result<Product> =
        withContext(dispatcher) {
        // The try also covers the online check and the config reads, so an exception from any of
        // them also ends as UnKnownException rather than escaping the method.
        try {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(
                    NoNetworkException()
                )
            }

            // Query options start empty and get at most one entry: isJDxMember = true sends
            // {customerLoyalty=1}, while false sends an empty map.
            val params = HashMap<String, String>()
            if (isJDxMember) {
                params[CUSTOMERLOYALITY] = "1"
            }

            val response = productService
                .getProductDetails(
                    storeId = fasciaConfigRepository.getStoreName(),
                    option = params,
                    sku = sku,
                    channelId = fasciaConfigRepository.getChannelName()
                )
            // A successful response whose body is null is still reported as GetProductsFailed, the
            // same result as a non-successful response.
            if (response.isSuccessful) {
                return@withContext response.body()?.let {
                    Result.Success(it)
                } ?: Result.Error(
                    GetProductsFailed()
                )
            }
            return@withContext Result.Error(
                GetProductsFailed()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.Error(
                UnKnownException()
            )
        }
    }

    override suspend fun getProductFromBarCode(sku: String): Result<Product> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(
                        NoNetworkException()
                    )
                }
                // Arguments are positional: the store name comes first, then the scanned code
                // passed as sku, then the channel name.
                val response = productService.getProductFromBarCode(fasciaConfigRepository.getStoreName(),sku,
                    fasciaConfigRepository.getChannelName()
                )
                if (response.isSuccessful) {
                    return@withContext  response.body()?.let {
                        Result.Success(it)
                    } ?: Result.Error(GetProductsFailed())
                }
                return@withContext Result.Error(GetProductsFailed())
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }


    override suspend fun getProductsWithCategoryOrSearch(option: Map<String, String>,categoryOrFiltersParams: String): Result<ProductList> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(
                        NoNetworkException()
                    )
                }
                // Unlike the details, barcode, stock and spin-set calls, no channel name is sent
                // here. The categoryOrFiltersParams string and the option map are forwarded
                // unchanged.
                val response = productService.getProducts(fasciaConfigRepository.getStoreName(),
                    categoryOrFiltersParams ,option)
                if (response.isSuccessful) {
                    return@withContext  response.body()?.let {
                        Result.Success(it)
                    } ?: Result.Error(GetProductsFailed())
                }
                return@withContext Result.Error(GetProductsFailed())
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }

    override suspend fun getProductsWithoutCategory(option: Map<String, String>): Result<ProductList> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(
                        NoNetworkException()
                    )
                }
                // Only the store name and the caller's option map are sent. There is no category
                // string and no channel name.
                val response = productService.getProductsWithoutCategory(fasciaConfigRepository.getStoreName(), option)
                if (response.isSuccessful) {
                    return@withContext  response.body()?.let {
                        Result.Success(it)
                    } ?: Result.Error(GetProductsFailed())
                }
                return@withContext Result.Error(GetProductsFailed())
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }

    override suspend fun getStoreStockForProduct(
        sku: String,
        storeId: String
    ): Result<StoreAvailabilities> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                // Both the configured store name and the caller's storeId are sent, with sku
                // between them. Failures here map to GetStoreAvailabilitiesFailed rather than
                // GetProductsFailed.
                val response = productService.getStoreStockForProduct(fasciaConfigRepository.getStoreName(), sku, storeId, fasciaConfigRepository.getChannelName())
                if (response.isSuccessful) {
                    return@withContext  response.body()?.let {
                        Result.Success(it)
                    } ?: Result.Error(GetStoreAvailabilitiesFailed())
                }
                return@withContext Result.Error(GetStoreAvailabilitiesFailed())
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }

    override suspend fun getImageSpinSet(sku: String): Result<List<ResizedMainImage>> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                val response = productService.getImageSpinSet(fasciaConfigRepository.getStoreName(), sku, fasciaConfigRepository.getChannelName())
                if (response.isSuccessful) {
                    // There are three outcomes for a successful response. A non-empty list gives
                    // Success, an empty list gives NoResizeImageListFound, and a null body falls
                    // through to GetImageSpinSetFailed. For example, a body of [] returns
                    // NoResizeImageListFound, while a null body returns GetImageSpinSetFailed.
                    response.body()?.let {
                        if(it.isNotEmpty()) {
                            return@withContext Result.Success(it)
                        }
                        return@withContext Result.Error(NoResizeImageListFound())
                    }
                    // This is reached only when body() is null, because both branches inside let
                    // return from withContext.
                    return@withContext Result.Error(GetImageSpinSetFailed())
                }
                return@withContext Result.Error(GetImageSpinSetFailed())
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }

    companion object {
        /**
         * This is the query key used by getProductDetails. Its value is always "1", and the key is
         * left out entirely when isJDxMember is false.
         */
        const val CUSTOMERLOYALITY = "customerLoyalty"
    }
}
