package com.vallario.domain.entities.cart.request

import com.google.gson.annotations.SerializedName

/** The `{"ID": …}` reference by which a cart names its customer and addresses. */
class IdHolder {
    /**
     * Gson reads and writes this field under the upper-case key "ID".
     */
    @SerializedName("ID")
    var id: String? = null
}
