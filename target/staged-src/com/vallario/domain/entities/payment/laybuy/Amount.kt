package com.vallario.domain.entities.payment.laybuy

data class Amount(
    val amount: String,
    val currency: String
)
