package com.vallario.data.api.services

import com.vallario.domain.entities.socialwall.SocialWall
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** Social wall stories (base URL: socialWallUrl; the API key is added by SocialWallAuthInterceptor). */
interface SocialWallService {

    /** [params] holds the page: `from` and `max`. */
    @GET("stories/{storyId}")
    suspend fun getSocialWall(
        @Path("storyId") storyId: String,
        @QueryMap params: Map<String, String>
    ): Response<SocialWall>
}
