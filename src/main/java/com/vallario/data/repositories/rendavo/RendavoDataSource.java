/*
 * Declares remote recommendation and tracking calls as Kotlin suspend-style methods, each taking a
 * currency code and delivering a Result through its continuation. Recommendations are looked up by
 * basket, or by page type and product. The tracking calls report product views, impressions,
 * add-to-cart events and orders.
 */
package com.vallario.data.repositories.rendavo;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.rendavo.RendavoResponse;
import com.vallario.domain.entities.rendavo.Product;
import com.vallario.domain.entities.rendavo.PurchaseLine;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RendavoDataSource {

    Object getBasketRecommendProducts(String basketId, String currencyCode, Continuation<? super Result<RendavoResponse>> $completion);

    Object getPDPRecommendedProducts(String pageType, String productId, String currencyCode, Continuation<? super Result<RendavoResponse>> $completion);

    Object productViewed(String productId, String currencyCode, Continuation<? super Result<RendavoResponse>> $completion);

    /**
     * Unlike the other calls, this one yields only a Boolean result rather than a RendavoResponse.
     */
    Object logRecommendedProductImpression(List<Product> products, String currencyCode, Continuation<? super Result<Boolean>> $completion);

    Object trackAddToCart(String productId, String units, String basketId, String currencyCode, String price, Continuation<? super Result<RendavoResponse>> $completion);

    Object trackOrder(String currencyCode, String orderId, List<PurchaseLine> orderedItems, Continuation<? super Result<RendavoResponse>> $completion);
}
