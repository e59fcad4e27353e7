package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Loyalty(@Expose @SerializedName("enrolled") val isEnrolled: Boolean,
              @Expose @SerializedName("autoRenew") val renewed: Boolean,
              @Expose @SerializedName("startDate") val startDate: String,
              @Expose @SerializedName("expiryDate") val expiryDate: String
) {
    constructor(other: Loyalty) : this(
        other.isEnrolled,
        other.renewed,
        other.startDate,
        other.expiryDate
    )

    companion object {
        const val LOYALTY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
