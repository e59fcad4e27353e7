/*
 * Sends four kinds of TaggStar events to the service: basket visit, category visit, order
 * conversion and product visit. Each takes a key plus a payload and is handled the same way. Every
 * call switches to the injected dispatcher, which has no default here, and checks connectivity
 * before any request. It then maps the response to a Result: Success with the body, an
 * event-specific failure for a non-success status or a missing body, NoNetworkException when
 * offline, and UnKnownException for anything thrown. A change to this mapping in one method has to
 * be repeated in the other three to keep them consistent.
 */
package com.vallario.data.repositories.taggstar

import com.vallario.data.api.services.TaggStarService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.taggstar.BasketVisit
import com.vallario.domain.entities.taggstar.CategoryVisit
import com.vallario.domain.entities.taggstar.OrderConversion
import com.vallario.domain.entities.taggstar.ProductVisit
import com.vallario.domain.entities.taggstar.TaggStarResponse
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.taggstar.FailedToCreateBasketVisit
import com.vallario.domain.exception.taggstar.FailedToCreateCategoryVisit
import com.vallario.domain.exception.taggstar.FailedToCreateOrderVisit
import com.vallario.domain.exception.taggstar.FailedToCreateProductVisit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TaggStarDataSourceDefault(
    private val taggStarService: TaggStarService,
    private val networkStatus: NetworkStatus,
    private val dispatcher: CoroutineDispatcher,
) : TaggStarDataSource {

    override suspend fun createBasketVisit(key: String, basketVisit: BasketVisit): Result<TaggStarResponse> = withContext(dispatcher){
        return@withContext try {
            // Being inside the try means an exception from isOnline also ends as UnKnownException
            // rather than escaping.
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = taggStarService.createBasketVisit(key, basketVisit)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return@withContext Result.Success(body)
                }
                // A null body on a successful status and a failing status both give
                // FailedToCreateBasketVisit, so the cause is lost to callers.
                return@withContext Result.Error(FailedToCreateBasketVisit())
            }
            Result.Error(FailedToCreateBasketVisit())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }

    /**
     * The key is passed to the service unchanged and is not checked here, so an empty key still
     * leads to a request.
     */
    override suspend fun createCategoryVisit(key: String, categoryVisit: CategoryVisit): Result<TaggStarResponse> = withContext(dispatcher){
        return@withContext try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = taggStarService.createCategoryVisit(key, categoryVisit)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return@withContext Result.Success(body)
                }
                return@withContext Result.Error(FailedToCreateCategoryVisit())
            }
            Result.Error(FailedToCreateCategoryVisit())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }

    /**
     * A failed order conversion is reported as FailedToCreateOrderVisit, which is the type callers
     * must match for this event.
     */
    override suspend fun createOrderConversion(
        key: String,
        orderConversion: OrderConversion
    ): Result<TaggStarResponse> = withContext(dispatcher){
        return@withContext try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = taggStarService.createOrderConversion(key, orderConversion)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return@withContext Result.Success(body)
                }
                return@withContext Result.Error(FailedToCreateOrderVisit())
            }
            Result.Error(FailedToCreateOrderVisit())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }

    /**
     * Behaves like the other three calls, with FailedToCreateProductVisit as its failure type.
     */
    override suspend fun createProductVisit(key: String, productVisit: ProductVisit): Result<TaggStarResponse> = withContext(dispatcher){
        return@withContext try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = taggStarService.createProductVisit(key, productVisit)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return@withContext Result.Success(body)
                }
                return@withContext Result.Error(FailedToCreateProductVisit())
            }
            Result.Error(FailedToCreateProductVisit())
        } catch (e: Exception) {
            // The stack trace goes to standard error only, and the original exception is not
            // carried in the returned Result.
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }
}
