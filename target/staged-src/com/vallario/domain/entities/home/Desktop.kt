package com.vallario.domain.entities.home

data class Desktop(var html: String?)
