package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeliverySlot(
    @SerializedName("deliveryMethodID")
    @Expose
    val deliveryMethodId: String,
    @SerializedName("date")
    @Expose
    val date: String,
    @SerializedName("timeSlot")
    @Expose
    val timeSlot: TimeSlot
)
