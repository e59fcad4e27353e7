/*
 * Declares suspend-style fetches of the billing and the delivery country lists, each handing a
 * Result of CountryList to its Continuation.
 */
package com.vallario.data.repositories.billingcountries;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.billingcountries.CountryList;

import kotlin.coroutines.Continuation;

public interface CountriesDataSource {
    Object getBillingCountries(Continuation<? super Result<CountryList>> continuation);

    Object getDeliveryCountries(Continuation<? super Result<CountryList>> continuation);
}
