/*
 * Gson payload that pairs a Product with visitor and experience data; any absent key stays null.
 */
package app.tracking

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.taggstar.Visitor

data class ProductVisit(

	@field:SerializedName("product")
	val product: Product? = null,

	@field:SerializedName("visitor")
	val visitor: Visitor? = null,

	@field:SerializedName("experience")
	val experience: Experience? = null
)
