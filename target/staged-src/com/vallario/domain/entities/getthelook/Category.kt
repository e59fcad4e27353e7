package com.vallario.domain.entities.getthelook

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Category {

    @SerializedName("ID")
    @Expose
    var iD: String

    @SerializedName("path")
    @Expose
    var path: String

    @SerializedName("name")
    @Expose
    var name: String

    @SerializedName("sortOrder")
    @Expose
    var sortOrder: Int = 0

    @SerializedName("clientID")
    @Expose
    var clientID: String

    //Copy Constructor
    internal constructor(other: Category) {
        this.iD = other.iD
        this.path = other.path
        this.name = other.name
        this.sortOrder = other.sortOrder
        this.clientID = other.clientID
    }
}
