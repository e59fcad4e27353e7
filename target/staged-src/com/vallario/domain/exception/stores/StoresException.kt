package com.vallario.domain.exception.stores

import com.vallario.domain.exception.BaseException

class StoresException : BaseException()
