// Stand-in for Google Analytics v4's com.google.android.gms.analytics.HitBuilders (it needs Google's service, which
// can't be had): the builders put a hit's parameters into a map as GA's measurement protocol names them; the stand-in
// Tracker only logs it.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<>();
        private ProductAction productAction;
        private final List<Product> products = new ArrayList<>();
        private final List<Promotion> promotions = new ArrayList<>();
        private final Map<String, List<Product>> impressions = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public final T set(String name, String value) {
            if (name != null) {
                params.put(name, value);
            }
            return self();
        }

        protected T setHitType(String hitType) {
            return set("&t", hitType);
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        /**
         * This stub stores the whole URL under &dl, while the real builder reads the URL's
         * campaign parameters (utm_source, utm_medium, utm_campaign and the like, and gclid) into
         * separate hit fields.
         */
        public T setCampaignParamsFromUrl(String url) {
            return set("&dl", url);
        }

        public T addProduct(Product product) {
            if (product != null) {
                products.add(product);
            }
            return self();
        }

        public T addImpression(Product product, String impressionList) {
            if (product != null) {
                String list = impressionList == null ? "" : impressionList;
                List<Product> listProducts = impressions.get(list);
                if (listProducts == null) {
                    listProducts = new ArrayList<>();
                    impressions.put(list, listProducts);
                }
                listProducts.add(product);
            }
            return self();
        }

        public T addPromotion(Promotion promotion) {
            if (promotion != null) {
                promotions.add(promotion);
            }
            return self();
        }

        public T setPromotionAction(String action) {
            return set("&promoa", action);
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return self();
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(params);
            if (productAction != null) {
                hit.putAll(productAction.build());
            }
            int i = 1;
            for (Promotion promotion : promotions) {
                hit.putAll(promotion.build("&promo" + i++));
            }
            i = 1;
            for (Product product : products) {
                hit.putAll(product.build("&pr" + i++));
            }
            i = 1;
            for (Map.Entry<String, List<Product>> list : impressions.entrySet()) {
                String prefix = "&il" + i++;
                hit.put(prefix + "nm", list.getKey());
                int j = 1;
                for (Product product : list.getValue()) {
                    hit.putAll(product.build(prefix + "pi" + j++));
                }
            }
            return hit;
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            setHitType("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            setHitType("screenview");
        }
    }

    /** GA v4's older name of {@link ScreenViewBuilder}. */
    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            setHitType("screenview");
        }
    }
}
