package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class LineItemsItem(

	@field:SerializedName("unitPrice")
	val unitPrice: Double? = null,

	@field:SerializedName("quantity")
	val quantity: Int? = null,

	@field:SerializedName("id")
	val id: String? = null
)
