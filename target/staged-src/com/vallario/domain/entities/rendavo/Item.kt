package com.vallario.domain.entities.rendavo

data class Item (
        val id: String,
        val imageLink: String,
        val itemGroupId: String,
        val link: String,
        val price: Int,
        val productType: String,
        val salePrice: Int,
        val title: String)
