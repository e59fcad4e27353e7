package com.vallario.domain.exception.product

import com.vallario.domain.exception.BaseException

class GetImageSpinSetFailed : BaseException()
