package com.vallario.domain.entities.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.customer.Link

class DeliveryOptions(deliveryOption: DeliveryOptions?) {
    @Expose
    @SerializedName("id")
    var id: String

    @Expose
    @SerializedName("links")
    var links: List<Link>

    init {
        id = deliveryOption!!.id
        val linkList: MutableList<Link> = ArrayList()
        if (deliveryOption.links != null) {
            for (link in deliveryOption.links) {
                linkList.add(link)
            }
        }
        links = linkList
    }
}
