/*
 * Each updateProducts call rebuilds the map from scratch, so the constructor and any later update
 * give the same result for the same list. getMessages, getProductNames and getCount only read that
 * map.
 */
package com.jd.vallario.ui.checkout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cart.model.CartProduct;
import cart.model.DeliveryMessage;
import cart.model.Fulfilment2;

/**
 * Gathers the delivery messages of the basket's products: each distinct message once, with the names of the
 * products it applies to, in basket order. Kept up to date as the basket changes.
 */
public class DeliveryMessageFilter {

    /**
     * Insertion order keeps the messages in the order their first product appears in the list.
     */
    private final Map<String, List<String>> productsByMessage = new LinkedHashMap<>();

    public DeliveryMessageFilter(List<CartProduct> products) {
        updateProducts(products);
    }

    public void updateProducts(List<CartProduct> products) {
        // The map is cleared first, so a null list leaves the filter with no messages.
        productsByMessage.clear();
        if (products == null) {
            return;
        }
        // Example: A "Next day", B with no fulfilment and C " Next day " give one key, "Next day",
        // with [A, C]; B is skipped.
        for (CartProduct product : products) {
            String message = messageOf(product);
            if (message == null) {
                continue;
            }
            List<String> names = productsByMessage.get(message);
            if (names == null) {
                names = new ArrayList<>();
                productsByMessage.put(message, names);
            }
            // A message can keep an empty list when its products have no name, and a repeated name
            // is kept once.
            if (product.getName() != null && !names.contains(product.getName())) {
                names.add(product.getName());
            }
        }
    }

    public List<String> getMessages() {
        // A fresh copy, so callers cannot change the map through it.
        return new ArrayList<>(productsByMessage.keySet());
    }

    public List<String> getProductNames(String message) {
        List<String> names = productsByMessage.get(message);
        // An unknown message gets a new empty list rather than null; a known one returns the map's
        // own list.
        return names != null ? names : new ArrayList<String>();
    }

    public int getCount() {
        return productsByMessage.size();
    }

    private static String messageOf(CartProduct product) {
        Fulfilment2 fulfilment = product.getFulfilment();
        if (fulfilment == null) {
            return null;
        }
        DeliveryMessage deliveryMessage = fulfilment.getDeliveryMessage();
        if (deliveryMessage == null || deliveryMessage.getMessage() == null
                || deliveryMessage.getMessage().trim().isEmpty()) {
            return null;
        }
        // Blank or whitespace-only messages count as none, and trimming merges messages that
        // differ only in outer spaces.
        return deliveryMessage.getMessage().trim();
    }
}
