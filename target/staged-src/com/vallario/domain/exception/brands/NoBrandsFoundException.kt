package com.vallario.domain.exception.brands

import com.vallario.domain.exception.BaseException

class NoBrandsFoundException : BaseException()
