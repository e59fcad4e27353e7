package com.vallario.domain.entities.stockchecker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SizeStockStatus(
    @SerializedName("stockLevel")
    @Expose
    private val stockLevel: String? = null,

    @SerializedName("inStock")
    @Expose
    private val inStock: Boolean = false,

    @SerializedName("storeID")
    @Expose
    private val storeID: String? = null
)
