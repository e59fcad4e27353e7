package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Link(
    @Expose
    @SerializedName("rel")
    var rel: String? = null,
    @Expose
    @SerializedName("href")
    var href: String? = null,
    @Expose
    @SerializedName("body")
    private var body: DeliverySlotBody? = null
)
