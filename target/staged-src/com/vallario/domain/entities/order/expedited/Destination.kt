package com.vallario.domain.entities.order.expedited

data class Destination(
    val lat: Double?,
    val long: Double?
)
