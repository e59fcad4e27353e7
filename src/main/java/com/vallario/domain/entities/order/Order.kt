package com.vallario.domain.entities.order

/** An order of the Mesh orders API, as the payment responses and the orders data source hand it on. */
class Order
