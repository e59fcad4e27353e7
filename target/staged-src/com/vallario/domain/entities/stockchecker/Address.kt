package com.vallario.domain.entities.stockchecker

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("country")
    private var country: String? = null,
    @SerializedName("address3")
    private val address3: String? = null,
    @SerializedName("town")
    private val town: String? = null,
    @SerializedName("address2")
    private val address2: String? = null,
    @SerializedName("address1")
    private val address1: String? = null,
    @SerializedName("county")
    private val county: String? = null,
    @SerializedName("postcode")
    private val postcode: String? = null,
    @SerializedName("locale")
    private val locale: String? = null
)
