/*
 * Declares a store that caches product-page recommendations under a string key and builds purchase
 * lines from cart content and a currency code, plus a reset operation.
 */
package com.vallario.data.repositories.rendavo;

import com.vallario.domain.entities.cart.Content;
import com.vallario.domain.entities.rendavo.RendavoResponse;
import com.vallario.domain.entities.rendavo.PurchaseLine;

import java.util.List;

public interface RendavoDataStore {

    public RendavoResponse getPDPRecommendedProducts(String key);

    public void cachePDPRecommendedProducts(String key, RendavoResponse recommendations);

    public void reset();

    public void addProductToPurchaseLines(Content products, String currencyCode);

    public List<PurchaseLine> getPurchaseLines(List<Content> products);
}
