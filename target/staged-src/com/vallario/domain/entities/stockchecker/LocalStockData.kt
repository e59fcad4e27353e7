package com.vallario.domain.entities.stockchecker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocalStockData(
    @SerializedName("searchTermText")
    @Expose
    private val searchTermText: String? = null,

    @SerializedName("warningText")
    @Expose
    private val warningText: String? = null,

    @SerializedName("limit")
    @Expose
    private val limit: Int? = null,

    @SerializedName("count")
    @Expose
    private val count: Int = 0,

    @SerializedName("parentSKU")
    @Expose
    private val plu: String? = null,

    @SerializedName("fulfilledItems")
    @Expose
    private val storesWithStock: HashMap<String, List<SizeStockStatus>>? = null,

    @SerializedName("stores")
    @Expose
    private val stores: List<StoreInfo>? = null,
)
