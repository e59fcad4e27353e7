package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.getthelook.GetTheLookParent;
import com.vallario.domain.entities.getthelook.Inspiration;

import kotlin.coroutines.Continuation;

public interface GetTheLookRepository {
	Object getInspirationCollection(String token, Continuation<? super Result<GetTheLookParent>> c);
	Object getInspiration(String token, Continuation<? super Result<Inspiration>> c);
	void reset();
}
