package com.vallario.domain.exception.customer

import com.vallario.domain.exception.BaseException

class FailedToResetPassword : BaseException()
