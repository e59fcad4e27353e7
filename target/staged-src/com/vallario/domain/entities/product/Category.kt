package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(@Expose @SerializedName("path") var path: String? = null)
