package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeliverySlotBody(
    @SerializedName("delivery")
    @Expose
    val deliverySlot: DeliverySlot
)
