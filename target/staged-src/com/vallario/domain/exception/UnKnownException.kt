package com.vallario.domain.exception

class UnKnownException : BaseException()
