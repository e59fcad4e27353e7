package com.vallario.domain.exception.tryonrequest

import com.vallario.domain.exception.BaseException

class NoTryOnRequestFound : BaseException()
