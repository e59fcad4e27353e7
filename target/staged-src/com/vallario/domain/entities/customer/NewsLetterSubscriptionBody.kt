package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewsLetterSubscriptionBody(@Expose @SerializedName("email") var email: String)
