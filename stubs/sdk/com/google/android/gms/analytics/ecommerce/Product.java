// Stand-in for Google Analytics v4's com.google.android.gms.analytics.ecommerce.Product (it needs Google's service,
// which can't be had): holds a product's fields for a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> fields = new HashMap<>();

    private Product put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Product setId(String id) { return put("id", id); }

    public Product setName(String name) { return put("nm", name); }

    public Product setBrand(String brand) { return put("br", brand); }

    public Product setCategory(String category) { return put("ca", category); }

    public Product setVariant(String variant) { return put("va", variant); }

    public Product setPrice(double price) { return put("pr", Double.toString(price)); }

    public Product setQuantity(int quantity) { return put("qt", Integer.toString(quantity)); }

    public Product setPosition(int position) { return put("ps", Integer.toString(position)); }

    public Product setCouponCode(String coupon) { return put("cc", coupon); }

    public Map<String, String> build(String prefix) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            out.put(prefix + e.getKey(), e.getValue());
        }
        return out;
    }
}
