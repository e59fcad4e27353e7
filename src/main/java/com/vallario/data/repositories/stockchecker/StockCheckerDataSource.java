/*
 * Declares two store stock lookups, both capped by max: one by town or post code, and one by
 * location and PLU. In the location lookup, longitude comes before latitude, so the two strings
 * must not be swapped.
 */
package com.vallario.data.repositories.stockchecker;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.stockchecker.LocalStockData;

import kotlin.coroutines.Continuation;

public interface StockCheckerDataSource {

   Object getLocalStoresByTownOrPostCode(String town, String postCode, int max, Continuation<? super Result<LocalStockData>> continuation);

   Object getLocalStoresByLocation(String lon, String lat, String plu, int max, Continuation<? super Result<LocalStockData>> continuation);

}
