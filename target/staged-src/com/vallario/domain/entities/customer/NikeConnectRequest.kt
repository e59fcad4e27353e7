package com.vallario.domain.entities.customer

import com.google.gson.annotations.SerializedName

data class NikeConnectRequest (
    @SerializedName("code")
    var code: String,
    @SerializedName("redirect_url")
    var redirectUrl: String
)
