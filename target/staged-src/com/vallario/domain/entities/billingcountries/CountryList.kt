package com.vallario.domain.entities.billingcountries

import com.google.gson.JsonObject

/** The countries a store bills or delivers to, as the Mesh `billingcountries` and `deliverycountries` lists give them. */
class CountryList : ArrayList<JsonObject>()
