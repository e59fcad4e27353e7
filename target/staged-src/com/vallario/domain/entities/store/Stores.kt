package com.vallario.domain.entities.store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Stores(

    @Expose
    @SerializedName("start")
    var start: Int? = null,

    @Expose
    @SerializedName("count")
    val count: Int? = null,

    @Expose
    @SerializedName("stores")
    val stores: List<StoreDetails>

)
