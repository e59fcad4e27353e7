package com.vallario.domain.entities.payment.hoolah

data class Transaction(
    val message: String,
    val orderContextToken: String,
    val orderId: Int,
    val orderUuid: String,
    val redirectURL: String,
    val status: String
)
