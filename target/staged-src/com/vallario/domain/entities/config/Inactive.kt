package com.vallario.domain.entities.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
This is a concrete class used to model the inactive configuration
*/

data class Inactive(

    @SerializedName("loyaltyBanner")
    @Expose
    val loyaltyBanner: String,

    @SerializedName("loyaltyImage")
    @Expose
    val loyaltyImage: String
)
