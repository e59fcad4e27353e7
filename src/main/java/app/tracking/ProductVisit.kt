package app.tracking

import com.google.gson.annotations.SerializedName

data class ProductVisit(

	@field:SerializedName("product")
	val product: Product? = null,

	@field:SerializedName("visitor")
	val visitor: Visitor? = null,

	@field:SerializedName("experience")
	val experience: Experience? = null
)
