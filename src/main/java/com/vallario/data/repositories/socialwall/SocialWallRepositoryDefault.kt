/*
 * Pages through the social wall by combining the remote source with the in-memory store. It asks
 * the store whether to fetch and from which offset, caches each successful page and serves single
 * chapters from that cache.
 */
package com.vallario.data.repositories.socialwall

import com.vallario.domain.common.Result
import com.vallario.domain.entities.socialwall.Chapter
import com.vallario.domain.entities.socialwall.SocialWall
import com.vallario.domain.exception.socialwall.NoMoreSocialWallPostsFound
import com.vallario.domain.repositories.SocialWallRepository

class SocialWallRepositoryDefault(private val socialWallDataStore: SocialWallDataStore,
                                  private val socialWallDataSource: SocialWallDataSource) : SocialWallRepository {
    /**
     * Reads only from the cached page, so a position outside it, or a call before any page is
     * cached, fails in the store.
     */
    override suspend fun getSocialPost(i: Int): Result<Chapter?> {
        return  Result.Success(socialWallDataStore.getChapterByPosition(i))
    }

    override suspend fun getSocialPosts(): Result<SocialWall> {

        if((socialWallDataStore.loadMore())){
            val result = socialWallDataSource.getSocialPosts(socialWallDataStore.getIndex(), socialWallDataStore.getMaxValue())

            if (result is Result.Success) {
                socialWallDataStore.cacheSocialWall(result.data)
                return Result.Success(socialWallDataStore.getSocialWall())
            }
            // Errors pass through unchanged and leave the store's offset and cached page as they
            // were.
            return result
        }
        return  Result.Error(NoMoreSocialWallPostsFound())
    }

    override suspend fun reset() {
        return socialWallDataStore.reset()
    }
}
