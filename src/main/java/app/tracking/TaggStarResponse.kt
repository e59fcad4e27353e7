/*
 * Top-level Gson response model: a Result plus a list of SocialProofItem entries, each read
 * through its getter.
 */
package app.tracking

import com.google.gson.annotations.SerializedName

data class TaggStarResponse(

	@field:SerializedName("result")
	private val result: Result? = null,

	@field:SerializedName("socialProof")
	private val socialProof: List<SocialProofItem>? = null
) {
    fun getResult(): Result? {
        return result
    }

    /**
     * Returns null, not an empty list, when socialProof is missing from the JSON.
     */
    fun getSocialProof(): List<SocialProofItem>? {
        return socialProof
    }
}
