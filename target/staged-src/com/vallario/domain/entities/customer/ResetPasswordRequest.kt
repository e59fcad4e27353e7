package com.vallario.domain.entities.customer

data class ResetPasswordRequest(val username: String)
