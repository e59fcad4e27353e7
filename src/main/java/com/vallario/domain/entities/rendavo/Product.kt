package com.vallario.domain.entities.rendavo

/** A product shown in a recommendations end cap. */
data class Product(
    val plu: String
)
