package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class Experience(

	@field:SerializedName("id")
	val id: String? = null
)
