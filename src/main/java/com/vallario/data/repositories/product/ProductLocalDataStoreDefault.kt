/*
 * Keeps in memory everything needed to request the next page of a product listing and to show the
 * product being viewed. Setters for keyword, category, sort and filters reset the paging start to
 * 0. loadData takes in each page of results and advances the start, and getFilterOptions with
 * getCategoryOrFilterParam turn the state into the next request. Filters live in two lists:
 * applyingFilters is edited on the filter screen and copied into selectedFilters by applyFilter,
 * while resetFilters copies the other way. The cached product and its image spin set are kept
 * apart, and the image list is dropped whenever the current product id changes.
 */
package com.vallario.data.repositories.product

import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.product.ProductFilter
import com.vallario.domain.entities.productlist.Facet
import com.vallario.domain.entities.productlist.ProductList
import com.vallario.domain.entities.productlist.Value
import com.vallario.domain.entities.resizeimage.ResizedMainImage
import com.vallario.domain.repositories.FasciaConfigRepository

/**
 * In-memory state of the product listing (category or search, paging, filters and sort, as the legacy
 * search.SearchState kept it) and of the product being viewed (its details and image spin set).
 */
class ProductLocalDataStoreDefault(
    private val fasciaConfigRepository: FasciaConfigRepository
) : ProductDataStore {

    private var searchKeyword: String? = null
    private var category: String? = null
    private var start = 0
    private var max = DEFAULT_PAGE_SIZE
    /**
     * Always sent before the selected filters, and never removed by removeFilter or
     * removeAllFilters.
     */
    private var baseFilters: List<ProductFilter> = emptyList()
    // filters the listing is fetched with
    private val selectedFilters = mutableListOf<ProductFilter>()
    // filters being chosen on the filter screen, until applyFilter()
    private val applyingFilters = mutableListOf<ProductFilter>()
    private var availableFilters: List<Facet> = emptyList()
    private var sortKey: String? = null
    private var sortingOptions: List<Value> = emptyList()
    private var selectedSortValue: Value? = null
    private var productName: String? = null
    private var productCount: Int? = null
    private var moreAvailable = false
    private var resizedMainImageList: List<ResizedMainImage>? = null
    private var cachedProduct: Product? = null
    private var currentProductPLU: String? = null

    override fun setSearchKeyword(value: String?) {
        searchKeyword = value
        start = 0
    }

    /** `category/{id}` for a category, `search` for a keyword, empty for filters alone */
    override fun getCategoryOrFilterParam(): String = when {
        // A category wins over a keyword, matching getFilterOptions, which only sends the query
        // when no category is set.
        !category.isNullOrEmpty() -> "$CATEGORY_PATH/$category"
        !searchKeyword.isNullOrEmpty() -> SEARCH_PATH
        else -> ""
    }

    override fun setStart(value: Int) {
        start = value
    }

    override fun setMax(value: Int) {
        max = value
    }

    override fun setBaseFilters(baseFilters: List<ProductFilter>?) {
        this.baseFilters = baseFilters ?: emptyList()
    }

    override fun getSelectedFilters(): List<ProductFilter> = selectedFilters.toList()

    override fun getApplyingFilters(): List<ProductFilter> = applyingFilters.toList()

    override fun getAvailableFilters(): List<Facet> = availableFilters

    /** a copy of the facet at [position], its values marked as the filters being chosen select them */
    override fun getSelectedFacetFilter(position: Int): Facet? {
        // An out-of-range position gives null rather than an exception.
        val facet = availableFilters.getOrNull(position) ?: return null
        return facet.copy(values = facet.values.map { value ->
            value.copy(selected = applyingFilters.any { it.key == facet.key && it.value == value.value })
        })
    }

    override fun setStoreSelectedValue(value: Value?) {
        selectedSortValue = value
        start = 0
    }

    override fun getSelectedSortValue(): Value? = selectedSortValue

    override fun getCategory(): String? = category

    override fun setCategory(value: String?) {
        category = value
        start = 0
    }

    override fun getProductName(): String? = productName

    override fun getQuickRefineFilter(): Facet? = availableFilters.firstOrNull { it.isQuickRefine }

    override fun removeFilter(productFilter: ProductFilter) {
        // Matches on key and value together, in both lists, so the filter disappears from the
        // screen and from the next request.
        applyingFilters.removeAll { it.key == productFilter.key && it.value == productFilter.value }
        selectedFilters.removeAll { it.key == productFilter.key && it.value == productFilter.value }
        start = 0
    }

    override fun removeAllFilters() {
        applyingFilters.clear()
        selectedFilters.clear()
        start = 0
    }

    /** takes in a page of results: its name, count, facets, sort options and the next page's start */
    override fun loadData(productList: ProductList) {
        productName = productList.name
        productCount = productList.totalFound
        // A page without facets keeps the previous facets, and sort options are refreshed only
        // when the page has a sort order.
        productList.facets?.let { availableFilters = it }
        productList.sortOrder?.let { sortOrder ->
            sortKey = sortOrder.key
            sortingOptions = sortOrder.sortOrderOptions ?: emptyList()
            // The server's preselected option is taken only when none has been chosen yet.
            if (selectedSortValue == null) selectedSortValue = sortingOptions.firstOrNull { it.selected }
        }
        // Default filters are taken only while none are selected, so after removeAllFilters the
        // next page brings its defaults back.
        if (selectedFilters.isEmpty()) {
            productList.defaultAppliedFilters?.forEach { facet ->
                facet.values.forEach { value ->
                    selectedFilters.add(facet.toFilter(value))
                }
            }
            applyingFilters.clear()
            applyingFilters.addAll(selectedFilters)
        }
        // For example, with 60 found and pages of 24: 0+24 gives start 24 with more; 24+24 gives
        // 48 with more; 48+12 gives 60 with no more.
        start = productList.start + productList.count
        moreAvailable = start < productList.totalFound
    }

    override fun isMoreAvailable(): Boolean = moreAvailable

    /** drops the choices made on the filter screen: back to the applied filters */
    override fun resetFilters() {
        applyingFilters.clear()
        applyingFilters.addAll(selectedFilters)
    }

    /** the filters chosen become the listing's filters, from its first page */
    override fun applyFilter() {
        selectedFilters.clear()
        selectedFilters.addAll(applyingFilters)
        start = 0
    }

    /** takes the values chosen in [customFacet] as the filters being chosen for that facet */
    override fun resetCurrentFacetValues(customFacet: Facet) {
        // Only this facet's entries are replaced; other facets' choices and selectedFilters stay
        // as they are until applyFilter.
        applyingFilters.removeAll { it.key == customFacet.key }
        customFacet.values.filter { it.selected }.forEach { applyingFilters.add(customFacet.toFilter(it)) }
    }

    override fun getProductCount(): Int? = productCount

    override fun setResizedMainImageList(resizedMainImage: List<ResizedMainImage>?) {
        resizedMainImageList = resizedMainImage
    }

    override fun clearResizedMainImageList() {
        resizedMainImageList = null
    }

    override fun getResizedMainImageList(): List<ResizedMainImage>? = resizedMainImageList

    override fun getDeliveryContent(listingType: String?): String? = informationBlock(listingType, DELIVERY_BLOCK)

    override fun getProductReturnContent(listingType: String?): String? = informationBlock(listingType, RETURNS_BLOCK)

    override fun getSortingOptions(): List<Value> = sortingOptions

    /** the query parameters of the listing call: paging, channel, keyword, filters (merged per key) and sort */
    override fun getFilterOptions(): Map<String, String> {
        val options = LinkedHashMap<String, String>()
        options[PARAM_FROM] = start.toString()
        options[PARAM_MAX] = max.toString()
        options[PARAM_CHANNEL] = fasciaConfigRepository.getChannelName()
        if (category.isNullOrEmpty() && !searchKeyword.isNullOrEmpty()) {
            options[PARAM_QUERY] = searchKeyword!!
        }
        // Base filters go first, so a selected filter on the same key is merged into the base
        // value or, when exclusive, replaces it. Filters missing a key or value are skipped.
        for (filter in baseFilters + selectedFilters) {
            val key = filter.key ?: continue
            val value = filter.value ?: continue
            val current = options[key]
            // For example, colour=red then colour=blue gives red,blue, and a second red is
            // dropped; an exclusive size=10 after size=8 leaves just 10.
            options[key] = if (current == null || filter.isExclusive) value
            else if (current.split(",").contains(value)) current else "$current,$value"
        }
        val sortValue = selectedSortValue?.value
        // Sort goes last, so it overwrites any filter that uses the same key as the sort
        // parameter.
        if (sortKey != null && sortValue != null) options[sortKey!!] = sortValue
        return options
    }

    override fun getPeekProduct(): Product? = cachedProduct

    override fun setCacheProduct(product: Product?) {
        cachedProduct = product
    }

    /** a new product being viewed: forget the previous one's image spin set */
    override fun setCurrentProductPLU(productPLU: String?) {
        // The image list is cleared only on a change of product, so returning to the same product
        // keeps its spin set.
        if (productPLU != currentProductPLU) clearResizedMainImageList()
        currentProductPLU = productPLU
    }

    private fun informationBlock(productId: String?, title: String): String? {
        val product = cachedProduct ?: return null
        // The id and sku match if either starts with the other, e.g. id 12345-01 with sku 12345; a
        // null id or sku skips the check.
        if (productId != null && product.sku != null && !productId.startsWith(product.sku!!) && !product.sku!!.startsWith(productId)) return null
        // The block title is matched ignoring case; a cached product without that block gives an
        // empty string, not null.
        return product.informationBlocks
            ?.firstOrNull { it.title.equals(title, ignoreCase = true) }
            ?.content ?: ""
    }

    /**
     * Filters built from facets are always cancellable and take the facet's exclusivity, which
     * getFilterOptions uses when merging.
     */
    private fun Facet.toFilter(value: Value) =
        ProductFilter(displayName, key, value.displayName, value.value, isCancellable = true, isExclusive = isExclusive)

    companion object {
        private const val DEFAULT_PAGE_SIZE = 24
        private const val CATEGORY_PATH = "category"
        private const val SEARCH_PATH = "search"
        private const val PARAM_FROM = "from"
        private const val PARAM_MAX = "max"
        private const val PARAM_CHANNEL = "channel"
        private const val PARAM_QUERY = "query"
        private const val DELIVERY_BLOCK = "DELIVERY"
        private const val RETURNS_BLOCK = "RETURNS"
    }
}
