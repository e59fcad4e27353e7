package com.vallario.domain.entities.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.product.Price

class TotalSavings {

    @SerializedName("productSavings")
    @Expose
    var productSavings: Price? = null

    @SerializedName("deliverySavings")
    @Expose
    var deliverySavings: Price? = null

    @SerializedName("total")
    @Expose
    var total: Price? = null

    constructor()

    constructor(other: TotalSavings) {
        this.productSavings = Price(other.productSavings)
        this.deliverySavings = Price(other.deliverySavings)
        this.total = other.total
    }

}
