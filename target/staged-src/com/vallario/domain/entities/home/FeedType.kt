package com.vallario.domain.entities.home

data class FeedType(var selectBox: SelectBox?)
