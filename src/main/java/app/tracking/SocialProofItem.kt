/*
 * Gson model that pairs a Product with its MessagesItem list; both fields are private and read
 * through getters.
 */
package app.tracking

import com.google.gson.annotations.SerializedName

data class SocialProofItem(

	@field:SerializedName("product")
	private val product: Product? = null,

	@field:SerializedName("messages")
	private val messages: List<MessagesItem>? = null
) {
    /**
     * Returns null when the messages key is absent, so callers must check before iterating.
     */
    fun getMessages(): List<MessagesItem>? {
        return messages
    }

    fun getProduct(): Product? {
        return product
    }
}
