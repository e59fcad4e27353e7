package com.vallario.domain.entities.config.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Active(
    @Expose
    @SerializedName("loyaltyBanner")
    val loyaltyBanner: String,
    @Expose
    @SerializedName("loyaltyImage")
    val loyaltyImage: String
)
