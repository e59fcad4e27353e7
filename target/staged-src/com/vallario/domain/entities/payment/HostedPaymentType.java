package com.vallario.domain.entities.payment;

public enum HostedPaymentType{
    CARD,
    PAYPAL,
    IDEAL,
    SOFORT,
    GIROPAY,
    MASTERPASS,
    VISA_CHECKOUT,
    WECHAT,
    UNIONPAY,
    ALIPAY,
    ENTERCASH,
    TOUCHN_GO_EWALLET,
    BOOST,
    GRABPAY,
    RAZERPAY,
    FPX,
    HOOLAH_BNPL,
    RELY,
    LAYBUY,
    CLEARPAY_EXPRESS
}
