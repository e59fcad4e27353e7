package com.vallario.domain.entities.home

data class Filters(var filter: String?,
                   var brand: List<String>?)
