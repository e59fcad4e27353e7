/*
 * Top-level JSON model of a social wall, holding its chapters in the order Gson reads them from
 * the array.
 */
package com.vallario.domain.entities.socialwall

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * chapters starts as an empty ArrayList when the key is absent, but its type is still nullable.
 */
data class SocialWall(
    @SerializedName("ID")
    @Expose
    var iD: String? = null,
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("status")
    @Expose
    var status: String? = null,
    @SerializedName("chapters")
    @Expose
    var chapters: MutableList<Chapter>? = ArrayList()
)
