/*
 * Declares two suspending calls keyed by customer and store ids: one reads try-on requests, and
 * the other adds one for a product and fascia id. Both yield a Result of TryOnRequests.
 */
package com.vallario.data.repositories.tryonrequest;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.tryonrequest.TryOnRequests;

import kotlin.coroutines.Continuation;

public interface TryOnRequestDataSource {
  Object getTryonRequestsForUser(String customerId, String storeId, Continuation<? super Result<TryOnRequests>> continuation);

  Object addTryonRequest(String customerId, String storeId, String productId, String fasciaId, Continuation<? super Result<TryOnRequests>> continuation);
}
