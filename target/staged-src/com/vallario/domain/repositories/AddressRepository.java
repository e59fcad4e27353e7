package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.PredictAddress;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AddressRepository {
	Object getAddressesByPostCode(String postCode, Continuation<? super Result<? extends List<Address>>> c);
	Object getPredictiveAddressesByQuery(String query, String countryCode, String userId, Continuation<? super Result<? extends List<PredictAddress>>> c);
	Object getPredictiveAddressesById(String id, String userId, Continuation<? super Result<? extends List<PredictAddress>>> c);
}
