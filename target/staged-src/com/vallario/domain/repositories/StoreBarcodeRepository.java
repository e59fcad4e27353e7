package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.store.instorebarcode.StoreBarcode;

import kotlin.coroutines.Continuation;

public interface StoreBarcodeRepository {
	Object getBarcode(String barcode, Continuation<? super Result<StoreBarcode>> c);
}
