package com.vallario.domain.entities.payment.hoolah

data class Amount(
    val amount: String,
    val currency: String
)
