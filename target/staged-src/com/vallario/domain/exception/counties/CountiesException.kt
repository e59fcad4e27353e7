package com.vallario.domain.exception.counties

import com.vallario.domain.exception.BaseException

class CountiesException : BaseException()
