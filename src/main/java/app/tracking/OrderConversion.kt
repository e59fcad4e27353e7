package app.tracking

import com.google.gson.annotations.SerializedName

data class OrderConversion(

	@field:SerializedName("visitor")
	val visitor: Visitor? = null,

	@field:SerializedName("experience")
	val experience: Experience? = null,

	@field:SerializedName("order")
	val order: Order? = null
)
