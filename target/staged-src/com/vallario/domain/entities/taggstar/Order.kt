package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class Order(
        @SerializedName("totalPrice")
        val totalPrice: Double? = null,
        @SerializedName("currency")
        val currency: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("orderItems")
        val orderItems: List<OrderItemsItem>? = null
)
