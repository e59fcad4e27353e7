package com.vallario.domain.exception

/** The base of the domain's failures, carried by [com.vallario.domain.common.Result.Error]. */
open class BaseException(message: String? = null) : Exception(message)
