package com.vallario.domain.entities.auth

/** The API key pair (identifier and secret key) that signs a store's requests. */
data class Credentials(
    val identifier: String,
    val key: String
)
