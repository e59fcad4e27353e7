package com.vallario.domain.entities.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.customer.Address

class DeliveryStore(other: DeliveryStore) {
    @Expose
    @SerializedName("ID")
    var iD: String

    @Expose
    @SerializedName("name")
    var name: String

    @Expose
    @SerializedName("fullFasciaName")
    var fullFasciaName: String

    @Expose
    @SerializedName("address")
    var address: Address

    init {
        iD = other.iD
        name = other.name
        fullFasciaName = other.fullFasciaName
        address = other.address.cloneAddress()
    }
}
