package com.vallario.domain.exception

class PaymentException : BaseException()
