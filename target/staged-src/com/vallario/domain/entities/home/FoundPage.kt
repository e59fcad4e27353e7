package com.vallario.domain.entities.home

data class FoundPage(var content: List<Content>? = null)
