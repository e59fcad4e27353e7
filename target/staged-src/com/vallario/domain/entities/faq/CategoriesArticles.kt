package com.vallario.domain.entities.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoriesArticles(
        @Expose @SerializedName("articles") var articles: List<Article>? = null,
        @Expose @SerializedName("category") var categories: List<Category>? = null
)
