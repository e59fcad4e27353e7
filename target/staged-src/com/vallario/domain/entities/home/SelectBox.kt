package com.vallario.domain.entities.home

data class SelectBox(var current: String?,
                     var options: String?)
