package com.vallario.domain.entities.order.expedited

data class Courier(
    val name: String?,
    val phoneNumber: String?,
    val phoneCode: String?,
    val lat: Double?,
    val long: Double?
)
