package com.vallario.domain.entities.payment;

public final class PaymentType {

    private PaymentType() {
    }


    public static final PaymentType INSTANCE = new PaymentType();

    public static final String CARD = "CARD";
    public static final String PAYPAL = "PAYPAL";
    public static final String IDEAL = "IDEAL";
    public static final String SOFORT = "SOFORT";
    public static final String GIROPAY = "GIROPAY";
    public static final String MASTERPASS = "MASTERPASS";
    public static final String VISA = "VISA_CHECKOUT";
    public static final String WECHAT = "WECHAT";
    public static final String UNIONPAY = "UNIONPAY";
    public static final String ALIPAY = "ALIPAY";
    public static final String ENTERCASH = "ENTERCASH";
    public static final String TOUCH_N_GO = "TOUCHN_GO_EWALLET";
    public static final String BOOST = "BOOST";
    public static final String GRABPAY = "GRABPAY";
    public static final String RAZERPAY = "RAZERPAY";
    public static final String RMS = "FPX";
    public static final String GOOGLE_PAY = "GOOGLE PAY";
    public static final String AFTERPAY = "AFTERPAY";
    public static final String ANDROID_PAY = "ANDROID PAY";
    public static final String BRAINTREE = "BRAINTREE";
    public static final String PAYPAL_MOBILE = "PAYPAL_MOBILE";
    public static final String PAYPAL_EXPRESS = "PAYPAL_EXPRESS";
    public static final String KLARNA = "KLARNA CREDIT";
    public static final String JDX_PAY = "JDX PAY";
    public static final String HOOLAH = "HOOLAH_BNPL";
    public static final String OFFLINE = "OFFLINE";
    public static final String RELY = "RELY";
    public static final String LAYBUY = "LAYBUY";
    public static final String CLEARPAY = "CLEARPAY";
    public static final String CLEARPAY_EXPRESS = "CLEARPAY_EXPRESS";

}
