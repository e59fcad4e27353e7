/*
 * Turns a numeric amount string and a currency code into display text. The amount is parsed as a
 * float and printed with exactly two decimals in the device's default locale, then given a fixed
 * symbol or code before or after it.
 */
package app.logging;

import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyFormatter {

    /**
     * Formats the supplied amount based on the currency code
     * @param amount the amount in string format
     * @param currencyCode the currency code
     * @return the formatted currency
     */
    public static String formatCurrency(String amount, String currencyCode) {
        String result;
        String amountStr;
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // Matched case-sensitively. A null code throws NullPointerException, and an amount that is
        // not a number makes Float.parseFloat throw NumberFormatException.
        switch (currencyCode) {
            case "AUD":
            case "NZD":
                amountStr = nf.format(Float.parseFloat(amount));
                result = "$" + amountStr;
                break;
            case "MYR":
                amountStr = nf.format(Float.parseFloat(amount));
                result = "MYR " + amountStr;
                break;
            case "SEK":
                amountStr = nf.format(Float.parseFloat(amount));
                result = amountStr + " kr";
                break;
            case "DKK":
                amountStr = nf.format(Float.parseFloat(amount));
                result = amountStr + " kr.";
                break;
            case "EUR":
                amountStr = nf.format(Float.parseFloat(amount));
                result = "€" + amountStr;
                break;
            case "THB": // Thai Baht
                amountStr = nf.format(Float.parseFloat(amount));
                result = "THB" + amountStr;
                break;
            case "SGD": // Singapore Dollar
                amountStr = nf.format(Float.parseFloat(amount));
                result = "SGD" + amountStr;
                break;
            // Any code not listed, including a lower-case one, gets a pound sign; for example,
            // "12.5" with "GBP" gives "£12.50" under a US default locale.
            default:
                amountStr = nf.format(Float.parseFloat(amount));
                result = "£" + amountStr;
                break;
        }

        return result;
    }
}
