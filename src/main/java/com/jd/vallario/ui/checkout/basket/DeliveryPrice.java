/*
 * Mutable holder for a delivery cost that keeps the amount and the currency as separate strings,
 * both null until set.
 */
package com.jd.vallario.ui.checkout.basket;

public class DeliveryPrice {
    private String currency;
    private String amount;

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
