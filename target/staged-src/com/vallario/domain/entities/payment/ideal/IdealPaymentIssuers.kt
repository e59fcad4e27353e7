package com.vallario.domain.entities.payment.ideal

data class IdealPaymentIssuers(
    val paymentMethods: List<PaymentMethod>
)
