package com.vallario.domain.entities.productlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SortOrder(

    @SerializedName("key")
    @Expose
    var key: String? = null,
    @SerializedName("values")
    @Expose
    var sortOrderOptions: List<Value>? = null
)
