package com.vallario.domain.entities.wishlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.product.Product

data class AddItemToWishList(

    @SerializedName("products")
    @Expose
    var products: List<Product>? = null,

    @SerializedName("type")
    private var type: String? = null,

    @SerializedName("public")
    private var isPublic: Boolean = false,

    @SerializedName("label")
    var label: String? = null
)
