package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.price.Price

/**
 *
 * This class is also serializable object to serialize object from incoming JSON.
 *
 */
data class PriceRange(
    @SerializedName("lowestPrice")
    @Expose
    val lowestPrice: Price? = null,

    @SerializedName("highestPrice")
    @Expose
    val highestPrice: Price? = null,
)
