package com.vallario.domain.entities.rendavo

data class EndCapClick (
    val actionId: String,
    val products: List<Product>
)
