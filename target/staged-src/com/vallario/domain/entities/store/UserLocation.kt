package com.vallario.domain.entities.store

data class UserLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    val mapType: MapType? = null
)
