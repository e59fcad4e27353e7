/*
 * One ordered item as Gson reads it: unit price, quantity and id, each nullable.
 */
package app.tracking

import com.google.gson.annotations.SerializedName

data class OrderItemsItem(

	@field:SerializedName("unitPrice")
	val unitPrice: Double? = null,

	@field:SerializedName("quantity")
	val quantity: Int? = null,

	@field:SerializedName("id")
	val id: String? = null
)
