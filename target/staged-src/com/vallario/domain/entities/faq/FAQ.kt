package com.vallario.domain.entities.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FAQ(
        @Expose @SerializedName("category") var category: Category? = null,
        @Expose @SerializedName("articles") var articles: List<Article>? = null
)
