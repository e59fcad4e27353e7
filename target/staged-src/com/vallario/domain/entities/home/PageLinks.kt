package com.vallario.domain.entities.home

data class PageLinks(
     var uat: Uat?,
     var live: Live?
)
