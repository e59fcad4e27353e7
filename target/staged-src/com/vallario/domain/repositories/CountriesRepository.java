package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.billingcountries.CountryList;

import kotlin.coroutines.Continuation;

public interface CountriesRepository {
	boolean hasDeliveryCountries();
	void reset();
	Object getDeliveryCountries(Continuation<? super Result<CountryList>> c);
	Object getBillingCountries(Continuation<? super Result<CountryList>> c);
}
