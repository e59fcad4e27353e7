/*
 * Declares two coroutine-style lookups of a Caldetor wrapped in a Result: one for the home page,
 * and one keyed by a product's sku string.
 */
package com.vallario.data.repositories.caldetor;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.caldetor.Caldetor;

import kotlin.coroutines.Continuation;

public interface CaldetorDataSource {

  public abstract Object getCaldetorForHomePage(
      Continuation<? super Result<Caldetor>> $completion);

  public abstract Object getCaldetorForPDP(String sku,
      Continuation<? super Result<Caldetor>> $completion);
}
