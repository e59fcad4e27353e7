/*
 * Declares one paged fetch of social wall posts, bounded by start and max, that delivers a Result
 * through a Kotlin continuation.
 */
package com.vallario.data.repositories.socialwall;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.socialwall.SocialWall;

import kotlin.coroutines.Continuation;

public interface SocialWallDataSource {

   Object getSocialPosts(int start, int max, Continuation<? super Result<SocialWall>> continuation);

}
