package com.vallario.domain.entities.wishlist

import com.vallario.domain.entities.resizeimage.ResizedMainImage

class WishListItem {
    var sku: String
    var name: String
    var size: String
    var currency: String

    var price: String
    var resizedMainImage: ResizedMainImage? = null
    var category: String? = null
    var brand: String? = null

    constructor(
        sku: String,
        name: String,
        size: String,
        currency: String,
        price: String,
        resizedMainImage: ResizedMainImage?, category: String?, brand: String?
    ) {
        this.sku = sku
        this.name = name
        this.size = size
        this.currency = currency
        this.price = price
        this.resizedMainImage = resizedMainImage
        this.category = category
        this.brand = brand
    }

    fun getPLU(): String {
        return sku.substring(0, sku.indexOf("."))
    }

}
