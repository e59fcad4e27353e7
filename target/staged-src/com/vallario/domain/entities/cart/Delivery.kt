package com.vallario.domain.entities.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Delivery {
    @Expose
    @SerializedName("deliveryMethodID")
    var deliveryMethodID: String? = null

    @Expose
    @SerializedName("deliveryMethodDisplayName")
    var deliveryMethodDisplayName: String? = null

    @Expose
    @SerializedName("deliveryMethodDescription")
    var deliveryMethodDescription: String? = null

    @Expose
    @SerializedName("allowsCrossLocaleDelivery")
    var allowsCrossLocaleDelivery = false

    @Expose
    @SerializedName("isExclusivelyCrossLocale")
    var isExclusivelyCrossLocale = false

    @Expose
    @SerializedName("storeID")
    var storeID: String? = null

    constructor()

    constructor(other: Delivery) {
        deliveryMethodID = other.deliveryMethodID
        deliveryMethodDisplayName = other.deliveryMethodDisplayName
        deliveryMethodDescription = other.deliveryMethodDescription
        allowsCrossLocaleDelivery = other.allowsCrossLocaleDelivery
        isExclusivelyCrossLocale = other.isExclusivelyCrossLocale
        storeID = other.storeID
    }
}
