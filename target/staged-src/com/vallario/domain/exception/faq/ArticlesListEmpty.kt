package com.vallario.domain.exception.faq

import com.vallario.domain.exception.BaseException

class ArticlesListEmpty : BaseException()
