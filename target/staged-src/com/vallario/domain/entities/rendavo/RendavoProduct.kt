package com.vallario.domain.entities.rendavo

data class RendavoProduct (val productId: String)
