/*
 * Gson model of a response result: event group id, success flag and module run id.
 */
package app.tracking

import com.google.gson.annotations.SerializedName

data class Result(

	@field:SerializedName("eventGroupId")
	val eventGroupId: String? = null,

	@field:SerializedName("success")
	private val success: Boolean? = null,

	@field:SerializedName("moduleRunId")
	val moduleRunId: String? = null
) {
    /**
     * Returns null, not false, when the JSON has no success key.
     */
    fun getSuccess(): Boolean? {
        return success
    }
}
