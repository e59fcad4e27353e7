package com.vallario.domain.entities.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
This is a concrete class used to model the instore wifi configuration
*/

data class InstoreWifi(

    @SerializedName("password")
    @Expose
    val password: String,

    @SerializedName("ssid")
    @Expose
    val ssid: String
)
