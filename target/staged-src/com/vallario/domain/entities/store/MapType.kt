package com.vallario.domain.entities.store

/** Which maps provider shows a [UserLocation]. */
enum class MapType { GOOGLE, HUAWEI }
