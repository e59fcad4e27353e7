/*
 * Gson model of an order: total price, currency, id and its list of OrderItemsItem. Any key
 * missing from the JSON deserializes to null.
 */
package app.tracking

import com.google.gson.annotations.SerializedName

data class Order(

	@field:SerializedName("totalPrice")
	val totalPrice: Double? = null,

	@field:SerializedName("currency")
	val currency: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("orderItems")
	val orderItems: List<OrderItemsItem>? = null
)
