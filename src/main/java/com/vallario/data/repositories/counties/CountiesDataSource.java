/*
 * Declares one coroutine-style fetch of the address counties list, wrapped in a Result.
 */
package com.vallario.data.repositories.counties;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.counties.County;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CountiesDataSource {

  public abstract Object getAddressCounties(Continuation<? super Result<? extends List<County>>> $completion);
}
