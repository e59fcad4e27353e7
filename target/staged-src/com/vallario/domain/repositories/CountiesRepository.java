package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.counties.County;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CountiesRepository {
	Object getAddressCounties(Continuation<? super Result<? extends List<County>>> c);
}
