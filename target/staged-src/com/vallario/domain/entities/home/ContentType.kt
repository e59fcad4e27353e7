package com.vallario.domain.entities.home

data class ContentType(var selectBox: SelectBox?)
