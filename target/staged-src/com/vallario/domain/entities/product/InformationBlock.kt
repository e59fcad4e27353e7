package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This class is also serializable object to serialize object from incoming JSON.
 *
 */
data class InformationBlock(
    @SerializedName("title")
    @Expose
    val title: String? = null,

    @SerializedName("content")
    @Expose
    val content: String? = null
)
