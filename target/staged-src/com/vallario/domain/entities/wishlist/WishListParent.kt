package com.vallario.domain.entities.wishlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishListParent(

    @SerializedName("wishlists")
    @Expose
    var wishlists: List<Wishlist>? = null
)
