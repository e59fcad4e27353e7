package com.vallario.domain.entities.rendavo

data class RendavoRequestPayload (
    val deviceId: String,
    val events: List<RendavoEvent>,
    val channel: String)
