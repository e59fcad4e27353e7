/*
 * Combines listing and product calls to ProductDataSource with the in-memory state of
 * ProductDataStore and the recently viewed list of RecentlyViewedDataStore. Most methods forward
 * to the store. The suspend methods read the store to build a request, call the data source, and
 * write only successful results back. A failed call therefore leaves paging, filters and caches as
 * they were, and a retry repeats the same request. getProductDetails and getImageSpinSet serve
 * from the store's cache when they can, and getProductDetails moves the store to the new product
 * before fetching.
 */
package com.vallario.data.repositories.product

import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore
import com.vallario.domain.common.Result
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.product.ProductFilter
import com.vallario.domain.entities.productlist.Facet
import com.vallario.domain.entities.productlist.ProductList
import com.vallario.domain.entities.productlist.Value
import com.vallario.domain.entities.resizeimage.ResizedMainImage
import com.vallario.domain.entities.storestock.StoreAvailabilities
import com.vallario.domain.repositories.ProductRepository

/***
 * DEFAULT IMPLEMENTATION OF [ProductRepository]
 *
 * Listing state (category/search, paging, filters, sort) lives in [ProductDataStore]; the calls go to
 * [ProductDataSource]; viewed products are kept by [RecentlyViewedDataStore].
 */
class ProductRepositoryDefault(
    private val remoteDataSource: ProductDataSource,
    private val localDataStore: ProductDataStore,
    private val recentlyViewedDataStore: RecentlyViewedDataStore,
) : ProductRepository {

    /**
     * Same as getPeekProduct: both return the product last cached by a barcode or details fetch.
     */
    override fun getProduct(): Product? = localDataStore.getPeekProduct()

    override fun getPeekProduct(): Product? = localDataStore.getPeekProduct()

    override fun getProductName(): String? = localDataStore.getProductName()

    override fun getCategory(): String? = localDataStore.getCategory()

    override fun getProductCount(): Int? = localDataStore.getProductCount()

    override fun getApplyingFilters(): List<ProductFilter> = localDataStore.getApplyingFilters()

    override fun getSelectedFilters(): List<ProductFilter> = localDataStore.getSelectedFilters()

    override fun getAvailableFilters(): List<Facet> = localDataStore.getAvailableFilters()

    override fun getQuickRefineFilter(): Facet? = localDataStore.getQuickRefineFilter()

    override fun getProductReturnContent(productId: String): String? = localDataStore.getProductReturnContent(productId)

    override fun getDeliveryContent(productId: String): String? = localDataStore.getDeliveryContent(productId)

    override fun setSearchKeyword(searchKeyword: String?) = localDataStore.setSearchKeyword(searchKeyword)

    override fun setCategory(categoryId: String?) = localDataStore.setCategory(categoryId)

    override fun setStart(start: Int) = localDataStore.setStart(start)

    override fun setMax(max: Int) = localDataStore.setMax(max)

    override fun resetCurrentFacetValues(facet: Facet) = localDataStore.resetCurrentFacetValues(facet)

    override fun setStoreSelectedValue(sortValue: Value?) = localDataStore.setStoreSelectedValue(sortValue)

    override fun saveRecentlyViewedProduct(product: Product) = recentlyViewedDataStore.saveRecentlyViewedProduct(product)

    override fun setBaseFilters(baseFilters: List<ProductFilter>?) = localDataStore.setBaseFilters(baseFilters)

    override fun removeFilter(filter: ProductFilter) = localDataStore.removeFilter(filter)

    override fun resetFilters() = localDataStore.resetFilters()

    /**
     * fetches the current page of the listing (category, search or filters only) and loads it into the store
     */
    override suspend fun getProductList(): Result<ProductList> {
        val categoryOrFilterParam = localDataStore.getCategoryOrFilterParam()
        val options = localDataStore.getFilterOptions()
        // An empty path parameter, meaning neither category nor keyword is set, uses the endpoint
        // without a category.
        val result = if (categoryOrFilterParam.isNullOrEmpty()) {
            remoteDataSource.getProductsWithoutCategory(options)
        } else {
            remoteDataSource.getProductsWithCategoryOrSearch(options, categoryOrFilterParam)
        }
        // loadData advances start past this page, so the next call fetches the following page.
        if (result is Result.Success) localDataStore.loadData(result.data)
        return result
    }

    /**
     * The found product becomes the cached product that getProduct, getPeekProduct and the
     * delivery and returns content read.
     */
    override suspend fun getBarcode(barcode: String): Result<Product> =
        remoteDataSource.getProductFromBarCode(barcode).also { result ->
            if (result is Result.Success) localDataStore.setCacheProduct(result.data)
        }

    /**
     * the product [productId]; the cached one unless [shouldRefresh] or another product is cached
     */
    override suspend fun getProductDetails(productId: String, shouldRefresh: Boolean): Result<Product> {
        val cached = localDataStore.getPeekProduct()
        // The cache is used only on an exact sku match; e.g. a cached sku 12345 does not serve
        // 12345-01, which is fetched again.
        if (!shouldRefresh && cached != null && cached.sku == productId) {
            return Result.Success(cached)
        }
        // Called before the fetch, so a new id drops the old image spin set even if the fetch then
        // fails.
        localDataStore.setCurrentProductPLU(productId)
        return remoteDataSource.getProductDetails(productId, shouldRefresh).also { result ->
            if (result is Result.Success) localDataStore.setCacheProduct(result.data)
        }
    }

    override suspend fun getImageSpinSet(productId: String): Result<List<ResizedMainImage>> {
        val cached = localDataStore.getResizedMainImageList()
        // Any non-empty cached list is returned, whatever productId is asked for. It stays tied to
        // one product only because setCurrentProductPLU clears it on a change. An empty list is
        // fetched again.
        if (!cached.isNullOrEmpty()) return Result.Success(cached)
        return remoteDataSource.getImageSpinSet(productId).also { result ->
            if (result is Result.Success) localDataStore.setResizedMainImageList(result.data)
        }
    }

    /**
     * Stock is never cached; each call goes to the data source.
     */
    override suspend fun getStoreStockForProduct(productId: String, storeId: String): Result<StoreAvailabilities> =
        remoteDataSource.getStoreStockForProduct(productId, storeId)

    override fun getRecentlyViewedProducts(shouldIncludeCurrentProduct: Boolean): List<Product> =
        recentlyViewedDataStore.getRecentlyViewedProducts(shouldIncludeCurrentProduct)

    override fun clearRecentlyViewedProducts() = recentlyViewedDataStore.clearRecentlyViewedProducts()

    /**
     * The argument is passed on as the facet's position in the available filters; out of range
     * gives null.
     */
    override fun getSelectedFacetFilter(facetSize: Int): Facet? = localDataStore.getSelectedFacetFilter(facetSize)

    override fun getSortingOptions(): List<Value> = localDataStore.getSortingOptions()

    override fun getSelectedSortValue(): Value? = localDataStore.getSelectedSortValue()

    /**
     * removeAllFilters and applyFilter reset the paging start, so the next getProductList fetches
     * the first page.
     */
    override fun removeAllFilters() = localDataStore.removeAllFilters()

    override fun applyFilter() = localDataStore.applyFilter()
}
