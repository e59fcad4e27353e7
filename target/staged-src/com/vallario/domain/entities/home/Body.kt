package com.vallario.domain.entities.home

data class Body(var rows: List<Row>?)
