package com.vallario.domain.entities.home

data class ContentDetails(var banner: Banner,
                          var tabs: List<Tab>)
