package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Customisation(
    @Expose @SerializedName("ID") var iD: String,
    @Expose @SerializedName("name") var name: String?,
    @Expose @SerializedName("displayName") var displayName: String?,
    @Expose @SerializedName("description") var description: String?,
    @Expose @SerializedName("isOptional") var isOptional: Boolean = false,
    @Expose @SerializedName("type") var type: String?,
    @Expose @SerializedName("customisationType") var customisationType: String?,
    @Expose @SerializedName("icon") var icon: Icon?,
    @Expose @SerializedName("minLength") var minLength: Int?,
    @Expose @SerializedName("maxLength") var maxLength: Int?,
    @Expose @SerializedName("allowedCharacters") var allowedCharacters: String? = null,
    @Expose @SerializedName("allowedValues") var allowedValues: List<String>? = null,
    @Expose @SerializedName("value") var value: Any?
)
