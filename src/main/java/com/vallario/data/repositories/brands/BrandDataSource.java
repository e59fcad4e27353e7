/*
 * Declares a suspend-style fetch of the brand list that hands a Result of a Brand list to its
 * Continuation.
 */
package com.vallario.data.repositories.brands;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.brands.Brand;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BrandDataSource {
    Object getBrandList(Continuation<? super Result<? extends List<Brand>>> continuation);
}
