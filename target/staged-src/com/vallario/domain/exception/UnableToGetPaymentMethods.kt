package com.vallario.domain.exception

class UnableToGetPaymentMethods : BaseException()
