package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class Basket(

	@field:SerializedName("lineItems")
	val lineItems: List<LineItemsItem>? = null
)
