package com.vallario.domain.exception.order

import com.vallario.domain.exception.BaseException

class UnableToFindOrder : BaseException()
