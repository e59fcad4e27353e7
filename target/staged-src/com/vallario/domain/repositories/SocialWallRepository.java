package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.socialwall.Chapter;
import com.vallario.domain.entities.socialwall.SocialWall;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SocialWallRepository {
	Object reset(Continuation<? super Unit> c);
	Object getSocialPosts(Continuation<? super Result<SocialWall>> c);
	Object getSocialPost(int postId, Continuation<? super Result<Chapter>> c);
}
