package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.tryonrequest.TryOnRequests;

import kotlin.coroutines.Continuation;

public interface TryOnRequestRepository {

	Object addTryonRequest(String productId, String selectedVariantSKU, String selectedDate, Continuation<? super Result<TryOnRequests>> c);
	Object getTryonRequestsForUser(String clientId, Continuation<? super Result<TryOnRequests>> c);
}
