package com.vallario.domain.entities.wishlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Wishlist(
    name: String,
    isPublic: Boolean,
    products: List<Products>?
) {

    @SerializedName("ID")
    @Expose
    var iD: String? = null

    @SerializedName("label")
    @Expose
    var name: String? = null

    @SerializedName("public")
    @Expose
    var `public`: Boolean? = null

    @SerializedName("shareURL")
    @Expose
    var sharedUrl: String? = null

    @SerializedName("products")
    @Expose
    var products: List<Products>? = null

    init {
        this.name = name
        this.products = products
        this.`public` = isPublic
    }
}
