/*
 * Gson payload that links an Order to visitor and experience data; any absent key stays null.
 */
package app.tracking

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.taggstar.Visitor

data class OrderConversion(

	@field:SerializedName("visitor")
	val visitor: Visitor? = null,

	@field:SerializedName("experience")
	val experience: Experience? = null,

	@field:SerializedName("order")
	val order: Order? = null
)
