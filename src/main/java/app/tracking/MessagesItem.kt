/*
 * Gson model of one message with code, data, category and message text, each nullable.
 */
package app.tracking

import com.google.gson.annotations.SerializedName

data class MessagesItem(

	@field:SerializedName("code")
	private val code: String? = null,

	@field:SerializedName("data")
	val data: String? = null,

	@field:SerializedName("category")
	val category: String? = null,

	@field:SerializedName("message")
	private val message: String? = null
) {
    /**
     * The code field is private, so callers read it here; the result is null when the JSON has no
     * code key.
     */
    fun getCode(): String? {
        return code
    }

    fun getMessage(): String? {
        return message
    }
}
