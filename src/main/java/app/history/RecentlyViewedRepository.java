/*
 * Exposes the recently viewed products kept by RecentlyViewedStore. Products flagged by
 * isJdxLaunchProduct are removed when showMoreThanFive is false, and getProducts converts the
 * result into product.Product objects. getInstance keeps only the first store, but the public
 * constructor also allows separate instances.
 */
package app.history;

import android.content.Context;

import app.product.model.Product2;

import java.util.ArrayList;
import java.util.List;

public class RecentlyViewedRepository {
    private RecentlyViewedStore store;
    private static RecentlyViewedRepository instance;

    public RecentlyViewedRepository(RecentlyViewedStore store) {
        this.store = store;
    }

    public static RecentlyViewedRepository getInstance(RecentlyViewedStore store) {
        if (instance == null) {
            instance = new RecentlyViewedRepository(store);
        }
        return instance;
    }

    /**
     * The raw list is cast element by element, so a non-Product2 element throws ClassCastException
     * and a null element throws NullPointerException. A null list gives an empty result.
     */
    private List<Product2> filterHidden(List list) {
        List<Product2> filtered = new ArrayList<>();
        if (list == null) { return filtered; }
        for (Object obj : list) {
            Product2 product = (Product2) obj;
            if (!product.isJdxLaunchProduct()) {
                filtered.add(product);
            }
        }
        return filtered;
    }

    public void clear(Context context) {
        store.clear2(context);
    }

    public List<Product2> getRecent(Context context, boolean showMoreThanFive) {
        List<Product2> loaded = store.load(context, showMoreThanFive);
        // With showMoreThanFive true, the loaded list is returned as is, flagged products
        // included.
        return !showMoreThanFive ? filterHidden(loaded) : loaded;
    }

    public void add(Context context, Product2 product, boolean showMoreThanFive) {
        store.save(context, product, showMoreThanFive);
    }

    /** The recently viewed products as the product overview reads them. */
    public List<product.Product> getProducts(Context context, boolean showMoreThanFive) {
        List<product.Product> products = new ArrayList<>();
        for (Product2 recent : getRecent(context, showMoreThanFive)) {
            // Each product is converted in the order getRecent returns them, so the most recently
            // viewed product comes first.
            products.add(product.Product.of(recent));
        }
        return products;
    }

}
