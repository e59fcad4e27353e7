package com.vallario.domain.entities.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.order.expedited.ShippingDetails

class TrackingStatus {
    @Expose
    @SerializedName("orderID")
    lateinit var orderID: String

    @Expose
    @SerializedName("clientID")
    lateinit var clientID: String

    @Expose
    @SerializedName("statusCode")
    var statusCode: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("handoverCode")
    var handoverCode: String? = null

    @Expose
    @SerializedName("progress")
    lateinit var progress: List<Progress>

    @Expose
    @SerializedName("arrivalTime")
    val arrivalTime: ArrivalTime? = null

    @Expose
    @SerializedName("isExpedited")
    val isExpedited: Boolean = false

    @Expose
    @SerializedName("shippingDetails")
    val shippingDetails: ShippingDetails? = null
}
