package com.vallario.domain.exception

class OutOfStockCode : BaseException()
