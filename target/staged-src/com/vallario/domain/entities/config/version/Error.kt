package com.vallario.domain.entities.config.version

import com.google.gson.annotations.SerializedName

data class Error(@SerializedName("error")
                 val error: ErrorMessage)
