package com.vallario.domain.entities.tryonrequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TryOnRequests(

    @SerializedName("tryonRequests")
    @Expose
    var tryonRequests: List<TryOnRequest>? = null

)
