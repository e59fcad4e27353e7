package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.cart.Content;
import com.vallario.domain.entities.rendavo.RendavoResponse;
import com.vallario.domain.entities.rendavo.Product;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RendavoRepository {
	void addProductToPurchaseLines(Content ppi, String productId);
	Object productViewed(String requestId, String brandName, Continuation<? super Result<RendavoResponse>> c);
	Object getPDPRecommendedProducts(String productId, String channel, String requestId, Continuation<? super Result<RendavoResponse>> c);
	Object getBasketRecommendProducts(String channel, String requestId, Continuation<? super Result<RendavoResponse>> c);
	Object logRecommendedProductImpression(List<Product> products, String impressionId,	Continuation<? super Result<Boolean>> c);
	Object trackOrder(String orderID,
					  String orderSubtotal,
					  List<Content> contents,
					  Continuation<? super Result<RendavoResponse>> c);

	Object trackAddToCart(String productId,
						  String quantity,
						  String finalPrice,
						  String currency,
						  String requestId,
						  Continuation<? super Result<RendavoResponse>> c);

}
