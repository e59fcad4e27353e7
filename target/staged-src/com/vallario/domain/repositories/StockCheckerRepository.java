package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.stockchecker.LocalStockData;

import kotlin.coroutines.Continuation;

public interface StockCheckerRepository {
	Object getLocalStoresByLocation(String lat, String lng, String productId, int userLocalStoreDistance, Continuation<? super Result<LocalStockData>> c);
	Object getLocalStoresByTownOrPostCode(String townOrPostCode, String productId, int userLocalStoreDistance, Continuation<? super Result<LocalStockData>> c);
}
