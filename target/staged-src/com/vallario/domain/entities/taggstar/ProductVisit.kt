package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class ProductVisit(
        @SerializedName("product")
        val product: Product? = null,
        @SerializedName("visitor")
        val visitor: Visitor? = null,
        @SerializedName("experience")
        val experience: Experience? = null
)
