package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.caldetor.Caldetor;

import kotlin.coroutines.Continuation;

public interface CaldetorRepository {
	Object getCaldetorForPDP(String productId, Continuation<? super Result<Caldetor>> c);
	Object getCaldetorForHomePage(Continuation<? super Result<Caldetor>> c);
}
