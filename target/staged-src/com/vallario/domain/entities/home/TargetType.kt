package com.vallario.domain.entities.home

data class TargetType(var selectBox: SelectBox)
