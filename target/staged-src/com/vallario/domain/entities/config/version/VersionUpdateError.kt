package com.vallario.domain.entities.config.version

import com.google.gson.annotations.SerializedName

data class VersionUpdateError(@SerializedName("error")
                              val error: Error)
