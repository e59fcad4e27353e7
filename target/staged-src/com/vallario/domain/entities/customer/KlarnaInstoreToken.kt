package com.vallario.domain.entities.customer

import com.google.gson.annotations.SerializedName

data class KlarnaInstoreToken(
    @SerializedName("tokenSessionID")
    val sessionId: String,
    @SerializedName("tokenSessionURL")
    val sessionUrl: String,
)
