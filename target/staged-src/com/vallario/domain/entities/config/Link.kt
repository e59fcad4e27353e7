package com.vallario.domain.entities.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
This is a concrete class used to model a link item being in a Configurations list.
*/

data class Link(
                @SerializedName("href")
                @Expose
                val href: String,

                @SerializedName("rel")
                @Expose
                val rel: String
)
