package com.vallario.domain.entities.payment.clearpayexpress

class ClearpayExpressVerifyRequestBody(private val orderToken: String? = null, private var isExpress: Boolean = true)
