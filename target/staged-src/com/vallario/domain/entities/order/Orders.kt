package com.vallario.domain.entities.order

/** A page of a customer's orders from the Mesh orders API. */
class Orders
