package com.vallario.domain.entities.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
This is a concrete class used to model a single configuration in the Configs list.
*/

data class ConfigurationsItem(
    @SerializedName("ID")
    @Expose
    var iD: String? = null,

    @SerializedName("configuration")
    @Expose
    var configuration: Configuration? = null,

    @SerializedName("links")
    @Expose
    var links: List<Link>? = null
)
