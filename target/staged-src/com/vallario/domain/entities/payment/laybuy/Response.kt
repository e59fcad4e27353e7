package com.vallario.domain.entities.payment.laybuy

data class Response(
    val message: String,
    val type: String
)
