/*
 * Gson model with a private product id that callers read through getId.
 */
package app.tracking

import com.google.gson.annotations.SerializedName

data class Product(

	@field:SerializedName("id")
	private val id: String? = null
) {
    fun getId(): String? {
        return id
    }
}
