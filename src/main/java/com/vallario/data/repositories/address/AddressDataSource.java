/*
 * Declares address lookups by post code, by address key and by free-text query as suspend
 * functions seen from Java. Each method hands its Result to the Continuation and returns Object,
 * which can be the suspension marker instead of the value.
 */
package com.vallario.data.repositories.address;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.PredictAddress;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AddressDataSource {
    Object getPredictiveAddressesById(String addressKey, String country, Continuation<? super Result<? extends List<PredictAddress>>> continuation);

    Object getAddressesByPostCode(String postCode, Continuation<? super Result<? extends List<Address>>> continuation);

    Object getPredictiveAddressesByQuery(String query, String addressKey, String country, Continuation<? super Result<? extends List<PredictAddress>>> continuation);
}
