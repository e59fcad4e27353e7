/*
 * Holds the Gson-mapped details of one store: identifiers, address, coordinates, phone, daily
 * opening times, distance, and flags for in-store mode, active state and whether the user
 * favourites it.
 */
package com.vallario.domain.entities.store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreDetails(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("ID")
    var iD: String? = null,

    @Expose
    @SerializedName("storeID")
    val storeID: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("address1")
    val address1: String? = null,

    @Expose
    @SerializedName("address3")
    val address3: String? = null,

    @Expose
    @SerializedName("postcode")
    val postcode: String? = null,

    @Expose
    @SerializedName("country")
    val country: String? = null,

    @Expose
    @SerializedName("latitude")
    var latitude: String? = null,

    @Expose
    @SerializedName("longitude")
    var longitude: String? = null,

    @Expose
    @SerializedName("phone")
    val phone: String? = null,

    @Expose
    @SerializedName("openMon")
    val openMon: String? = null,

    @Expose
    @SerializedName("openTues")
    val openTues: String? = null,

    @Expose
    @SerializedName("openWed")
    val openWed: String? = null,

    @Expose
    @SerializedName("openThurs")
    val openThurs: String? = null,

    @Expose
    @SerializedName("openFri")
    val openFri: String? = null,

    @Expose
    @SerializedName("openSat")
    val openSat: String? = null,

    @Expose
    @SerializedName("openSun")
    val openSun: String? = null,

    @Expose
    @SerializedName("distance")
    var distance: Float = 0f,

    @Expose
    @SerializedName("distanceUnits")
    val distanceUnits: String? = null,

    @Expose
    @SerializedName("instoreMode")
    var instoreMode: Boolean = false,

    @Expose
    @SerializedName("clientID")
    var clientID: String? = null,

    @Expose
    @SerializedName("active")
    var isActive: Boolean = false,

    var isFavourite: Boolean = false
)
