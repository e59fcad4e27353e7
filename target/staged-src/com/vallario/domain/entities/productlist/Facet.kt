package com.vallario.domain.entities.productlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Facet(

    @Expose
    @SerializedName("displayName")
    var displayName: String,

    @Expose
    @SerializedName("key")
    var key: String,

    @Expose
    @SerializedName("isExclusive")
    var isExclusive: Boolean = false,

    @Expose
    @SerializedName("quickRefine")
    var isQuickRefine: Boolean = false,

    @Expose
    @SerializedName("facetType")
    var facetType: String,

    @Expose
    @SerializedName("maxDisplayValues")
    var maxDisplayValues: String,

    @Expose
    @SerializedName("defaultState")
    var defaultState: String,

    @Expose
    @SerializedName("height")
    var height: String,

    @Expose
    @SerializedName("values")
    var values: List<Value>
) : Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Facet {
        return super.clone() as Facet
    }
}
