package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Fulfilment

/**
 *
 * This class is also serializable object to serialize object from incoming JSON.
 *
 */
data class SortedOptionsProduct(
    @SerializedName("SKU")
    @Expose
    var sKU: String? = null,

    @SerializedName("stockStatus")
    @Expose
    var stockStatus: String? = null,

    @SerializedName("fulfilment")
    @Expose
    var fulfilment: Fulfilment? = null
)
