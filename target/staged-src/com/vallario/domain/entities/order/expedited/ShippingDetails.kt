package com.vallario.domain.entities.order.expedited

data class ShippingDetails(
    val name: String?,
    val trackingURL: String?,
    val courier: Courier,
    val destination: Destination
)
