package com.vallario.domain.entities.config.giftcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GiftCardConfiguration(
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
