/*
 * Declares four suspending calls, each taking an email plus one event object (an order conversion,
 * product visit, basket visit or category visit), and each resuming the caller's Continuation with
 * a Result of TaggStarResponse. Each returns Object under the Kotlin suspend convention, which is
 * either the finished value or the suspension marker.
 */
package com.vallario.data.repositories.taggstar;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.taggstar.BasketVisit;
import com.vallario.domain.entities.taggstar.CategoryVisit;
import com.vallario.domain.entities.taggstar.OrderConversion;
import com.vallario.domain.entities.taggstar.ProductVisit;
import com.vallario.domain.entities.taggstar.TaggStarResponse;

import kotlin.coroutines.Continuation;

public interface TaggStarDataSource {
  Object createOrderConversion(String email, OrderConversion orderConversion, Continuation<? super Result<TaggStarResponse>> continuation);

  Object createProductVisit(String email, ProductVisit productVisit, Continuation<? super Result<TaggStarResponse>> continuation);

  Object createBasketVisit(String email, BasketVisit basketVisit, Continuation<? super Result<TaggStarResponse>> continuation);

  Object createCategoryVisit(String email, CategoryVisit categoryVisit, Continuation<? super Result<TaggStarResponse>> continuation);
}
