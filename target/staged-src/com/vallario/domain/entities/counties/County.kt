package com.vallario.domain.entities.counties

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class County(
    @SerializedName("id")
    @Expose
    private val id: String? = null,

    @SerializedName("name")
    @Expose
    private val name: String? = null
)
