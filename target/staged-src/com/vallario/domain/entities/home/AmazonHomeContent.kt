package com.vallario.domain.entities.home

data class AmazonHomeContent(var content: List<Content>? = null,
                             var source: String)
