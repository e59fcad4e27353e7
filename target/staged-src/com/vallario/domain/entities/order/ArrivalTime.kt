package com.vallario.domain.entities.order

data class ArrivalTime(
    val start: String?,
    val end: String?,
    val formattedString: String?,
    val internalCode: String?
)
