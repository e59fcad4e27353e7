package com.vallario.domain.entities.livesearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.product.Price

data class LocalisedPrice(
    @Expose
    @SerializedName("price")
    val price: Price? = null,

    @Expose
    @SerializedName("previousPrice")
    val previousPrice: Price? = null
)
