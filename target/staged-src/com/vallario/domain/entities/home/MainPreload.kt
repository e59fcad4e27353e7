package com.vallario.domain.entities.home

data class MainPreload(
     var desktop: String?,
     var mobile: String?
)
