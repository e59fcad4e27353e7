package attributes;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.product.model.Product2;

/** The attributes of a product that tell its variants apart, as one label (colour and fabric), for a saved item. */
public final class ProductAttributes {

    private ProductAttributes() {
    }

    /** "colour / fabric", either alone when the other is unknown, or null when neither is known. */
    public static String extract(Product2 product) {
        // product must not be null. Colour always comes first, and null or empty parts are
        // skipped.
        List<String> attributes = new ArrayList<>();
        if (!TextUtils.isEmpty(product.getColour())) {
            attributes.add(product.getColour());
        }
        if (!TextUtils.isEmpty(product.getFabric())) {
            attributes.add(product.getFabric());
        }
        // e.g. "Red" and "Cotton" give "Red / Cotton"; "" and "Cotton" give "Cotton".
        return attributes.isEmpty() ? null : TextUtils.join(" / ", attributes);
    }
}
