/*
 * Gson model for the basket's line items; a missing lineItems key leaves null.
 */
package app.tracking

import com.google.gson.annotations.SerializedName

data class Basket(

	@field:SerializedName("lineItems")
	val lineItems: List<LineItemsItem>? = null
)
