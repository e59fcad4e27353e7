package com.vallario.domain.entities.home

data class CarouselOptions(var slidesPerView: Int?,
                           var spaceBetween: Int?,
                           var freeMode: Boolean?)
