package com.vallario.domain.entities.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ArticleVote (
    @Expose @SerializedName("articleId") val articleId: String,
    @Expose @SerializedName("userId") val userId: String,
    @Expose @SerializedName("voteType") val voteType:String,
    @Expose @SerializedName("ID")  val iD:String? = null,
    @Expose @SerializedName("id")  val id:String? = null
)
