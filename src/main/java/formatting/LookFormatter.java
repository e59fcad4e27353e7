package formatting;

import com.vallario.domain.entities.product.Price;

import app.product.model.Product2;

/** Texts of a look's product as Shop the Look saves it: the same texts a saved item shows ({@link ProductFormatter}). */
public final class LookFormatter {

    private LookFormatter() {
    }

    /** The product's option label: its colour, else its size. */
    public static String getSizeLabel(Product2 product) {
        // Delegates, so a look's product and a saved item always show the same label.
        return ProductFormatter.getLabel(product);
    }

    /** The price the look's product is saved at (member price on {@code date}, else a discounted product's previous price). */
    public static String formatLookDetails(Price memberPrice, Price previousPrice, String date, boolean discounted) {
        // Change ProductFormatter to change both texts.
        return ProductFormatter.formatPrice(memberPrice, previousPrice, date, discounted);
    }
}
