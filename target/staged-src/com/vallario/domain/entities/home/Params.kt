package com.vallario.domain.entities.home

data class Params(
     var tabTarget: Int?,
     var title: String?,
     var subtitle: String?,
     var numOfProducts: Int?,
     var sort: String?,
     var fascia: String?,
     var category: String?,
     var banner: Banner?,
     var filters: Filters?
)
