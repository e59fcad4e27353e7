package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.price.Price

data class CustomisationSet(
    @Expose @SerializedName(value = "ID") var iD: String? = null,
    @Expose @SerializedName(value = "name") var name: String? = null,
    @Expose @SerializedName(value = "appliesTo") var appliesTo: String? = null,
    @Expose @SerializedName(value = "sortOrder") var sortOrder: Int = 0,
    @Expose @SerializedName(value = "clientID") var clientID: String? = null,
    @Expose @SerializedName(value = "price") var price: Price? = null,
    @Expose @SerializedName(value = "SKU") var sKU: String? = null,
    @Expose @SerializedName(value = "icon") var icon: Icon? = null,
    @Expose @SerializedName(value = "customisations") var customisations: List<Customisation>? = null
)
