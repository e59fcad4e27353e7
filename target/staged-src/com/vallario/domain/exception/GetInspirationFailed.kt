package com.vallario.domain.exception

class GetInspirationFailed : BaseException()
