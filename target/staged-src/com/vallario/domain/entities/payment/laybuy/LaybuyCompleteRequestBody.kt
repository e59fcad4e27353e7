package com.vallario.domain.entities.payment.laybuy

data class LaybuyCompleteRequestBody(
    val token: String,
    val type: String
)
