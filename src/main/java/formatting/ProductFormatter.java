package formatting;

import android.text.TextUtils;

import com.vallario.domain.entities.product.Price;

import app.product.model.Product2;

/** Texts of a product as the saved-items and quick-buy messages show them. */
public final class ProductFormatter {

    private ProductFormatter() {
    }

    /** The product's option label: its colour, else its size. */
    public static String getLabel(Product2 product) {
        if (product == null) {
            return null;
        }
        // An empty colour counts as missing. The size is returned even when it is null or empty.
        if (!TextUtils.isEmpty(product.getColour())) {
            return product.getColour();
        }
        return product.getSize();
    }

    /**
     * The price a product is saved at: the member price (valid on {@code date}) when there is one, else the
     * previous price of a discounted product, else no text.
     */
    public static String formatPrice(Price memberPrice, Price previousPrice, String date, boolean discounted) {
        // A member price wins even on a discounted product. A price with no amount is skipped.
        if (memberPrice != null && memberPrice.getAmount() != null) {
            // With a date, the label is followed by the date in brackets.
            return TextUtils.isEmpty(date) ? memberPrice.getPrimaryLabel() : memberPrice.getPrimaryLabel() + " (" + date + ")";
        }
        if (discounted && previousPrice != null && previousPrice.getAmount() != null) {
            return previousPrice.getPrimaryLabel();
        }
        // Empty text, never null, when neither price applies.
        return "";
    }
}
