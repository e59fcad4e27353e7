package com.vallario.domain.exception

class NoNetworkException : BaseException()
