package com.vallario.domain.entities.home

data class Mobile(
     var html: String?
)
