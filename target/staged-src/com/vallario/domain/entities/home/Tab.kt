package com.vallario.domain.entities.home

data class Tab(var header: Header?,
               var body: Body?)
