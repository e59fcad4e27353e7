package com.vallario.domain.entities.home

data class Layout(
    var selectBox: SelectBox?
)
