package com.vallario.domain.entities.home

data class Live(
     var desktop: String?,
     var mobile: String?
)
