package com.vallario.domain.exception.navigation

import com.vallario.domain.exception.BaseException

class InfoPageNotFound : BaseException()
