package com.vallario.domain.entities.home

data class Preload(
     var desktop: String?,
     var mobile: String?
)
