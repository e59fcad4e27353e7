/*
 * Pairs a product customisation with the value chosen for it, both set once in the constructor.
 * Gson reads and writes them under "customisation" and "value".
 */
package app.cart2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.product.model.Customisation2;

public class ProductCustomisation {

    @SerializedName("customisation")
    @Expose
    private Customisation2 customisation;

    /**
     * Typed Object, so its JSON shape depends on what the caller passes.
     */
    @SerializedName("value")
    @Expose
    private Object value;

    public ProductCustomisation(Customisation2 customisation, Object value) {
        this.customisation = customisation;
        this.value = value;
    }

    public Customisation2 getCustomisation() {
        return customisation;
    }

    public Object getValue() {
        return value;
    }
}
