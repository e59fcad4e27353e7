package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class OrderConversion(

        @SerializedName("visitor")
        val visitor: Visitor? = null,
        @SerializedName("experience")
        val experience: Experience? = null,
        @SerializedName("order")
        val order: Order? = null
)
