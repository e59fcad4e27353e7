package com.vallario.domain.entities.billingcountries

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The countries a store bills or delivers to, as the Mesh `billingcountries` and `deliverycountries` responses give them. */
data class CountryList(
    @SerializedName("countries")
    val countries: List<JsonObject>? = null
)
