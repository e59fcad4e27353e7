package com.vallario.domain.entities.payment.hoolah

import com.google.gson.annotations.SerializedName

data class HoolahPaymentRequestBody(

    @field:SerializedName("confirmURL")
    private var confirmURL: String? = null,

    @field:SerializedName("cancelURL")
    private var cancelURL: String? = null,

    @field:SerializedName("type")
    private var type: String? = null
)
