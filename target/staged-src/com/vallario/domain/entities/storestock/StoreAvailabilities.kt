package com.vallario.domain.entities.storestock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreAvailabilities(
        @Expose
        @SerializedName("storeAvailability")
        var storeAvailability: StoreAvailability? = null
)
