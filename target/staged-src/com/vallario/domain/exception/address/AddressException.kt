package com.vallario.domain.exception.address

import com.vallario.domain.exception.BaseException

class AddressException : BaseException()
