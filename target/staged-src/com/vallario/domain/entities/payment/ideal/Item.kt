package com.vallario.domain.entities.payment.ideal

/** One choice (an iDEAL issuer bank) of a payment method's [Detail]. */
data class Item(
    val id: String,
    val name: String
)
