package com.vallario.domain.entities.stockchecker

import com.google.gson.annotations.SerializedName

data class StoreInfo(
	@SerializedName("country")
	private val country: String? = null,
	@SerializedName("clientID")
	private val clientID: String? = null,
	@SerializedName("distance")
	private val distance: String? = null,
	@SerializedName("latitude")
	private val latitude: String? = null,
	@SerializedName("openFri")
	private val openFri: String? = null,
	@SerializedName("openSat")
	private val openSat: String? = null,
	@SerializedName("storeID")
	private val storeID: String? = null,
	@SerializedName("clientStoreID")
	private val clientStoreID: String? = null,
	@SerializedName("openThurs")
	private val openThurs: String? = null,
	@SerializedName("openMon")
	private val openMon: String? = null,
	@SerializedName("openSun")
	private val openSun: String? = null,
	@SerializedName("openWed")
	private val openWed: String? = null,
	@SerializedName("id")
	private val iD: String? = null,
	@SerializedName("address4")
	private val address4: String? = null,
	@SerializedName("longitude")
	private val longitude: String? = null,
	@SerializedName("storeType")
	private val storeType: String? = null,
	@SerializedName("address")
	private val address: Address? = null,
	@SerializedName("address3")
	private val address3: String? = null,
	@SerializedName("address2")
	private val address2: String? = null,
	@SerializedName("address1")
	private val address1: String? = null,
	@SerializedName("postcode")
	private val postcode: String? = null,
	@SerializedName("active")
	private val active: Boolean = false,
	@SerializedName("openTues")
	private val openTues: String? = null,
	@SerializedName("fullFasciaName")
	private val fullFasciaName: String? = null,
	@SerializedName("directions")
	private val directions: String? = null,
	@SerializedName("fasciaCode")
	private val fasciaCode: String? = null,
	@SerializedName("phone")
	private val phone: String? = null,
	@SerializedName("name")
	private val name: String? = null,
	@SerializedName("distanceUnits")
	private val distanceUnits: String? = null
)
