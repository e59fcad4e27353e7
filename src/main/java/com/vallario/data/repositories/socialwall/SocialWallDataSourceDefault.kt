/*
 * Fetches one page of social wall posts over the network and maps each outcome to a Result. The
 * paging window is sent as the from and max query values, the story id comes from the fascia
 * configuration, and the whole call runs on the injected dispatcher.
 */
package com.vallario.data.repositories.socialwall

import com.vallario.data.api.services.SocialWallService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.socialwall.SocialWall
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.socialwall.SocialWallPostsException
import com.vallario.domain.exception.socialwall.SocialWallPostsNotFound
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

class SocialWallDataSourceDefault(private val networkStatus: NetworkStatus,
                                  private val socialWallService: SocialWallService,
                                  private val fasciaConfigRepository: FasciaConfigRepository,
                                  private val dispatcher: CoroutineDispatcher) : SocialWallDataSource {

    override suspend fun getSocialPosts(from: Int, max: Int): Result<SocialWall> {
        val socialWallParams: HashMap<String, String> = HashMap()
        socialWallParams[KEY_FROM] = from.toString()
        socialWallParams[KEY_MAX] = max.toString()

        return withContext(dispatcher) {
            try {

                // When offline, the method returns NoNetworkException before any request is made.
                if(!networkStatus.isOnline()){
                    return@withContext  Result.Error(NoNetworkException())
                }

                val socialWallResponse: Response<SocialWall> =
                        socialWallService.getSocialWall(fasciaConfigRepository.getSocialWallStoryId()!!, socialWallParams)
                if (socialWallResponse.isSuccessful) {
                    // A successful response with no body counts as no posts found rather than
                    // success; a non-2xx status becomes SocialWallPostsException instead.
                    return@withContext if (socialWallResponse.body() != null) {
                        Result.Success(socialWallResponse.body()!!)
                    } else {
                        Result.Error(SocialWallPostsNotFound())
                    }
                } else {
                    return@withContext Result.Error(SocialWallPostsException())
                }
            } catch (exception: Exception) {
                // Any thrown exception, including I/O failures from the call, is printed and
                // collapsed into UnKnownException, so the caller never sees the original cause.
                exception.printStackTrace()
                return@withContext  Result.Error(UnKnownException())
            }
        }
    }

    companion object {
        private const val KEY_FROM = "from"
        private const val KEY_MAX = "max"
    }
}
