package com.vallario.domain.entities.config.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Configuration(
    @Expose
    @SerializedName("active")
    val active: Active,
    @Expose
    @SerializedName("inactive")
    val inactive: Inactive,
    @Expose
    @SerializedName("loyalty2ActiveBanner")
    val loyalty2ActiveBanner: String,
    @Expose
    @SerializedName("loyalty2Banner")
    val loyalty2Banner: String,
    @Expose
    @SerializedName("loyalty2Popup")
    val loyalty2Popup: String,
    @Expose
    @SerializedName("loyaltyProduct")
    val loyaltyProduct: String,
    @Expose
    @SerializedName("loyaltyText")
    val loyaltyText: String
)
