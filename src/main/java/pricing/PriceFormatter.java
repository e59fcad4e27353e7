package pricing;

import android.content.Context;

import com.scotts.menswear.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats a price the backend sends (amount as text, ISO currency code) for the screen in the device's locale.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /**
     * @param freeWhenZero a zero amount reads "Free" (delivery prices)
     * @return the formatted price; the amount as sent when it is not a number
     */
    public static String format(Context context, String amount, String currencyCode, boolean freeWhenZero,
                                Locale locale) {
        // A blank amount gives an empty string, not zero or "Free".
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        BigDecimal value;
        try {
            // BigDecimal keeps the amount as sent, with no float rounding; text like "12,99" fails
            // and is returned unchanged.
            value = new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return amount;
        }
        // signum ignores scale, so "0", "0.00" and "-0" all read "Free".
        if (freeWhenZero && value.signum() == 0) {
            return context.getString(R.string.price_free);
        }
        // A null locale falls back to the device's.
        NumberFormat format = NumberFormat.getCurrencyInstance(locale != null ? locale : Locale.getDefault());
        // Without a code, the locale's own currency is shown.
        if (currencyCode != null && !currencyCode.isEmpty()) {
            try {
                // Upper-cased under Locale.ROOT so "gbp" works whatever the device locale; a
                // locale-sensitive upper-casing could change letters such as i.
                Currency currency = Currency.getInstance(currencyCode.toUpperCase(Locale.ROOT));
                format.setCurrency(currency);
                // Decimals follow the currency, not the locale: 12.5 GBP shows "£12.50", 1250 JPY
                // shows no decimals.
                format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
                format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
            } catch (IllegalArgumentException e) {
                // An unknown code gives the raw amount and code, e.g. "12.99 XYZ".
                return amount + " " + currencyCode;
            }
        }
        return format.format(value);
    }

    /**
     * Hands {@code callback} the product's price as shown on {@code date}: the previous price and the current one
     * when the product is reduced, else the current price alone; {@code prefix} goes before the price ("from ").
     */
    public static void formatPrice(Context context, app.product.model.Product2 product, java.util.Date date, String prefix,
                                   settings.AppSettings.PriceCallback callback, Locale locale) {
        com.vallario.domain.entities.product.Price now = product.getPrice();
        com.vallario.domain.entities.product.Price was = product.getPreviousPrice();
        // The prefix goes on both prices; with no current price the price is empty, without the
        // prefix.
        String price = now == null ? "" : prefix + format(context, now.getAmount(), now.getCurrency(), false, locale);
        // Reduced only when the amounts differ as text.
        if (was != null && now != null && was.getAmount() != null && !was.getAmount().equals(now.getAmount())) {
            // Reduced: the previous price goes first, the current one second.
            callback.onPrices(prefix + format(context, was.getAmount(), was.getCurrency(), false, locale), price);
        } else {
            callback.onPrices(price, null);
        }
    }

    /**
     * Hands {@code callback} the product's price and, while the customer's loyalty (member) price applies and the
     * product has one, the member price after {@code loyaltyText}; otherwise the prices as {@link #formatPrice} gives them.
     */
    public static void formatLoyaltyPrice(Context context, app.product.model.Product2 product, boolean loyaltyActive,
                                          String loyaltyText, settings.AppSettings.PriceCallback callback, Locale locale) {
        com.vallario.domain.entities.product.Price member = product.getPremiumMemberPrice();
        com.vallario.domain.entities.product.Price now = product.getPrice();
        // The member price needs loyalty on, a member amount and a current price; otherwise the
        // regular prices show.
        if (loyaltyActive && member != null && member.getAmount() != null && now != null) {
            callback.onPrices(format(context, now.getAmount(), now.getCurrency(), false, locale),
                    loyaltyText + format(context, member.getAmount(), member.getCurrency(), false, locale));
        } else {
            // The fallback passes no prefix.
            formatPrice(context, product, null, "", callback, locale);
        }
    }

    /** A certification of a product: its name and, when it has one, its image. */
    public interface CertificationCallback {
        void onCertification(String name, String imageUrl);
    }

    /**
     * Hands {@code callback} each certification of the product: its information blocks other than the delivery and
     * returns ones, by title, with the first image of the block's content when it has one.
     */
    public static void bindCertifications(Context context, app.product.model.Product2 product, boolean hasVideo,
                                          String countryCode, CertificationCallback callback, Locale locale) {
        // With no blocks, the callback is never called.
        if (product.getInformationBlocks() == null) {
            return;
        }
        // Takes the src of an img tag, single or double quoted, in any case.
        java.util.regex.Pattern image = java.util.regex.Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']", java.util.regex.Pattern.CASE_INSENSITIVE);
        for (app.product.model.InformationBlock block : product.getInformationBlocks()) {
            String title = block.getTitle();
            if (title == null || title.trim().isEmpty()) {
                continue;
            }
            // Lower-cased in the given locale, or Locale.ROOT when there is none.
            String lower = title.toLowerCase(locale != null ? locale : Locale.ROOT);
            // Matches anywhere in the title: "Returns & Delivery" and "Delivered by" are both
            // skipped.
            if (lower.contains("deliver") || lower.contains("return")) {
                continue;
            }
            java.util.regex.Matcher matcher = image.matcher(block.getContent() != null ? block.getContent() : "");
            // The title is trimmed; the image is the first img only, or null when the content has
            // none.
            callback.onCertification(title.trim(), matcher.find() ? matcher.group(1) : null);
        }
    }
}
