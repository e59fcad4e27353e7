package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.home.HomeContent;

import kotlin.coroutines.Continuation;

public interface HomeRepository {
	Object getHomeContent(String apiKey, String myListId, Continuation<? super Result<HomeContent>> c);
}
