package com.vallario.domain.entities.payment.hoolah

/** The cart that a Hoolah payment was started for. */
class Cart
