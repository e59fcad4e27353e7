package com.vallario.domain.entities.home

data class Banner(var source: String?, var aspectRatio: String?)
