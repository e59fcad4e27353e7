package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class OrderItemsItem(
        @SerializedName("unitPrice")
        val unitPrice: Double? = null,
        @SerializedName("quantity")
        val quantity: Int? = null,
        @SerializedName("id")
        val id: String? = null
)
