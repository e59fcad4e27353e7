package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This data class is a serializable object to serialize object from incoming JSON.
 */
data class InformationPage(
    @SerializedName("id")
    @Expose
    var id: String? = null,

    @SerializedName("ID")
    @Expose var iD: String? = null
)
