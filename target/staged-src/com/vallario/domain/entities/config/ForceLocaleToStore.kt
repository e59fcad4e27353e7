package com.vallario.domain.entities.config

data class ForceLocaleToStore(
        val countryCode: String,
        val store: String
)
