package com.vallario.domain.entities.config.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltyConfiguration(
    @Expose
    @SerializedName("ID")
    val iD: String,
    @Expose
    @SerializedName("configuration")
    val configuration: Configuration,
    @Expose
    @SerializedName("links")
    val links: List<Link>
)
