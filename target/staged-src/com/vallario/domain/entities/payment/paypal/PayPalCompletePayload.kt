package com.vallario.domain.entities.payment.paypal

import com.google.gson.annotations.SerializedName

data class PayPalCompletePayload(
    @SerializedName("payerID") val payerID: String,
    @SerializedName("token") val token: String
)
