package com.vallario.domain.entities.home

data class Uat(var desktop: String?,
               var mobile: String?
              )
