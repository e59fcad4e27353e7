package com.vallario.domain.exception

class NoRecommendations : BaseException()
