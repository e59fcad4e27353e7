package com.vallario.domain.entities.order

/** One step of an order's tracking progress. */
class Progress
