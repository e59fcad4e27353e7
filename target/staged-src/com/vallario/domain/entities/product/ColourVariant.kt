package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.resizeimage.ResizedMainImage

data class ColourVariant(
    @Expose @SerializedName("SKU") var sKU: String? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("colourDescription") val colourDescription: String? = null,
    @Expose @SerializedName("resizedMainImage") val resizedMainImage: ResizedMainImage? = null
)
