package com.vallario.domain.entities.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Vote {
    @Expose @SerializedName("articleId") var articleId: String? = null
    @Expose @SerializedName("customerID") private var userID: String? = null

    fun getUserID(): String? = userID

    // Stored without dashes
    fun setUserID(userID: String) {
        this.userID = userID.replace("-".toRegex(), "")
    }

    @Expose @SerializedName("voteType") var voteType: String? = null
    @Expose @SerializedName("message") var message: String? = null
}
