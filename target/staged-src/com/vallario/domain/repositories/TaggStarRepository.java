package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.taggstar.BasketVisit;
import com.vallario.domain.entities.taggstar.CategoryVisit;
import com.vallario.domain.entities.taggstar.OrderConversion;
import com.vallario.domain.entities.taggstar.ProductVisit;
import com.vallario.domain.entities.taggstar.TaggStarResponse;

import kotlin.coroutines.Continuation;

public interface TaggStarRepository {

	Object createCategoryVisit(String uuid, CategoryVisit body, Continuation<? super Result<TaggStarResponse>> c);

	Object createProductVisit(String uuid, ProductVisit body, Continuation<? super Result<TaggStarResponse>> c);

	Object createBasketVisit(String uuid, BasketVisit body, Continuation<? super Result<TaggStarResponse>> c);

	Object createOrderConversion(String uuid, OrderConversion body, Continuation<? super Result<TaggStarResponse>> c);
}
