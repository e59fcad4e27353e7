/*
 * Gson payload for a category visit: experience, visitor, category name and product id strings.
 * Any key missing from the JSON stays null.
 */
package app.tracking

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.taggstar.Visitor

data class CategoryVisit(

	@field:SerializedName("experience")
	val experience: Experience? = null,

	@field:SerializedName("visitor")
	val visitor: Visitor? = null,

	@field:SerializedName("category")
	val category: String? = null,

	@field:SerializedName("products")
	val products: List<String>? = null
)
