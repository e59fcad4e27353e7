/*
 * Declares synchronous, non-suspending access to cached TryOnRequests, plus a getter for an
 * in-store customer id string.
 */
package com.vallario.data.repositories.tryonrequest;

import com.vallario.domain.entities.tryonrequest.TryOnRequests;

public interface TryOnRequestDataStore {

  TryOnRequests getTryOnRequests();

  void cacheTryOnRequests(TryOnRequests tryonRequests);

  String getInStoreCustomerUUId();
}
