package com.vallario.domain.entities.home

import com.google.gson.annotations.SerializedName

data class Row(var title: String?,
               var text: String?,
               var layout: Layout?,
               @SerializedName("items")var item: List<Item>?,
               var feedType: FeedType?,
               var carouselOptions: CarouselOptions?
             )
