package com.vallario.domain.entities.home

data class HomeContent(val foundPage: FoundPage, var source: String)
