package com.vallario.domain.usecase.brands;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.brands.Brand;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GetBrandsUseCase {
    Object invoke(Continuation<? super com.vallario.domain.common.Result<? extends List<Brand>>> continuation);
}
