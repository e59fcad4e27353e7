package com.vallario.domain.entities.rendavo

data class EndCapImpression(
    val actionId: String,
    val products: List<Product>
)
