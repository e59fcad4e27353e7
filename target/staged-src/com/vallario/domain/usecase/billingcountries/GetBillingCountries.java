package com.vallario.domain.usecase.billingcountries;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.billingcountries.CountryList;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface GetBillingCountries {
    Object invoke(Continuation<? super Flow<? extends com.vallario.domain.common.Result<CountryList>>> continuation);
}
