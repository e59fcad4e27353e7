/*
 * Declares one suspending lookup that takes a barcode string and resumes its Continuation with a
 * Result wrapping a StoreBarcode.
 */
package com.vallario.data.repositories.stores.instorebarcode;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.store.instorebarcode.StoreBarcode;

import kotlin.coroutines.Continuation;

public interface StoreBarcodeDataSource {
  Object getBarcode(String barcode, Continuation<? super Result<StoreBarcode>> continuation);
}
