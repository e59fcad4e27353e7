package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class BasketVisit(

	@field:SerializedName("basket")
	val basket: Basket? = null,

	@field:SerializedName("visitor")
	val visitor: Visitor? = null,

	@field:SerializedName("experience")
	val experience: Experience? = null
)
