/*
 * Stores a price as an amount string plus a currency code and turns the pair into display labels.
 * The primary label is formatted through the JDK's currency formatting, and it falls back to the
 * raw text when that formatting fails.
 */
package com.vallario.domain.entities.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Price implements price.ProductPrice {

    public Price(String amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("currency")
    private String currency;

    public final String getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Copies both fields from another price; a null source leaves both fields null rather than
     * throwing.
     */
    public Price(Price price) {
        if (price != null) {
            currency = price.currency;
            this.amount = price.amount;
        }
    }

    /** The price as shown, e.g. "\u00a350.00" (the amount with its currency's symbol). */
    public final String getPrimaryLabel() {
        try {
            // UK locale rules set the grouping and decimal marks, and the currency then sets the
            // fraction digits, so amount "1234.5" with "GBP" gives "£1,234.50".
            java.text.NumberFormat format = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.UK);
            // Currency.getInstance throws for a null or unknown code, and the BigDecimal
            // constructor throws for a null or non-numeric amount; both are runtime exceptions and
            // are caught below.
            format.setCurrency(java.util.Currency.getInstance(getCurrency()));
            return format.format(new java.math.BigDecimal(getAmount()));
        } catch (RuntimeException e) {
            // The fallback joins the raw values, so amount "abc" with "GBP" gives "abc GBP", and
            // two nulls give "null null".
            return getAmount() + " " + getCurrency();
        }
    }

    /** The currency the price is in, shown under it. */
    public final String getSecondaryLabel() {
        return getCurrency();
    }
}
