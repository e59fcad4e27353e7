package com.vallario.domain.entities.config.giftcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Configuration(
    @Expose
    @SerializedName("enabled")
    val enabled: Boolean,
    @Expose
    @SerializedName("physicalPLU")
    val physicalPLU: String,
    @Expose
    @SerializedName("virtualPLU")
    val virtualPLU: String
)
