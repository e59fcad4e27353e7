package priceformat;

import android.content.Context;

import com.vallario.domain.entities.product.Price;

import java.util.Locale;

import app.product.model.Product2;

/**
 * The overview's price line: hands on to {@link pricing.PriceFormatter}. The callback gets the price and, when the
 * product is reduced, its previous price; a member sees the member price (after {@code loyaltyText}) instead.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public interface Callback {
        void onPriceFormatted(String price, String wasPrice);
    }

    public static void formatPrice(Context context, Product2 product, boolean isMember, String loyaltyText,
            Callback callback, Locale locale) {
        Price member = product.getPremiumMemberPrice();
        if (isMember && member != null) {
            pricing.PriceFormatter.formatLoyaltyPrice(context, product, true, loyaltyText,
                    (price, memberPrice) -> callback.onPriceFormatted(memberPrice, price), locale);
            return;
        }
        Price now = product.getPrice();
        Price was = product.getPreviousPrice();
        // No current price gives an empty price and no previous price.
        String price = now == null ? "" : pricing.PriceFormatter.format(context, now.getAmount(), now.getCurrency(), false, locale);
        // Reduced only when the amounts differ as text, so "10.00" and "10" count as different.
        if (was != null && now != null && was.getAmount() != null && !was.getAmount().equals(now.getAmount())) {
            callback.onPriceFormatted(price, pricing.PriceFormatter.format(context, was.getAmount(), was.getCurrency(), false, locale));
        } else {
            callback.onPriceFormatted(price, null);
        }
    }
}
