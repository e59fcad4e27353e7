package com.vallario.domain.entities.price

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Price(
    @Expose @SerializedName("amount") var amount: String? = null,
    @Expose @SerializedName("currency") var currency: String? = null
)
