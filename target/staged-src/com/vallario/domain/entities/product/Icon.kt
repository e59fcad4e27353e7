package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This class is also serializable object to serialize object from incoming JSON.
 *
 */
data class Icon(
    @SerializedName("name")
    @Expose
    var name: String,

    @SerializedName("URL")
    @Expose
    var uRL: String
)
