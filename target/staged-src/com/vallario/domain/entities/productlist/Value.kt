package com.vallario.domain.entities.productlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Value(

    @SerializedName("displayName")
    @Expose
    var displayName: String? = null,
    @SerializedName("value")
    @Expose
    var value: String? = null,
    @SerializedName("selected")
    @Expose
    var selected: Boolean = false,
    @SerializedName("path")
    @Expose
    var path: String? = null,
    @SerializedName("count")
    @Expose
    var count: String? = null
)
