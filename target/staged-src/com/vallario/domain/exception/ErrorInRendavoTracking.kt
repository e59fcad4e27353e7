package com.vallario.domain.exception

class ErrorInRendavoTracking : BaseException()
