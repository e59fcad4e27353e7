package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NikeConnectDetails(
    @Expose
    @SerializedName("authorizeURL")
    val authorizeURL: String,
    @Expose
    @SerializedName("isNikeConnected")
    val isNikeConnected: Boolean
)
