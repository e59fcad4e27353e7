package com.vallario.domain.entities.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(
    @Expose @SerializedName("ID") var iD: String? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("locale") var locale: String? = null,
    @Expose @SerializedName("position") var position: Int? = null,
    @Expose @SerializedName("outdated") var outdated: Boolean = false,
    @Expose @SerializedName("slug") var slug: String? = null,
    @Expose @SerializedName("description") var description: String? = null,
    @Expose @SerializedName("category") var category: String? = null
)
