package com.vallario.domain.entities.productlist

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.product.Product

data class ProductList(

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @SerializedName("path")
        @Expose
        var path: String? = null,

        @SerializedName("start")
        @Expose
        var start: Int = 0,

        @SerializedName("count")
        @Expose
        var count: Int = 0,

        @SerializedName("totalFound")
        @Expose
        val totalFound: Int = 0,

        @SerializedName("pageCount")
        @Expose
        private val pageCount: Int = 0,

        @SerializedName("sortOrder")
        @Expose
        val sortOrder: SortOrder? = null,


        @SerializedName("selectedFacets")
        @Expose
        var defaultAppliedFilters: List<Facet>? = null,

        @SerializedName("facets")
        @Expose
        val facets: List<Facet>? = null,

        @SerializedName("productListingBanners")
        @Expose
        var productListingBanner: List<ProductListingBanner>? = null,

        @SerializedName("products")
        @Expose
        var products: List<Product>? = null,

        var isRedirect: Boolean = false,
        var sku:String? = null,

        @SerializedName("searchFeedback")
        @Expose
        val searchFeedBack: JsonElement? = null,
)
