package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StoredCard(
    @field:Expose @field:SerializedName("ID") val id: String,
    @field:Expose @field:SerializedName("type") val type: String,
    @field:Expose @field:SerializedName("cardNumber") val cardNumber: String,
    @field:Expose @field:SerializedName("expiryDate") val expiryDate: String
) : Cloneable {
    public override fun clone(): StoredCard {
        return StoredCard(id, type, cardNumber, expiryDate)
    }
}
