/*
 * FAQ content calls on relative paths under faq/: the home category list, articles for a category
 * slug, keyword search, a user's votes, and posting a vote. None take a store or a channel, so
 * they depend only on the base URL.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.FAQ;
import com.vallario.domain.entities.faq.Vote;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FAQService {
    @GET("faq/articles/category/slug/{slugID}")
    Object getArticlesByCategoryID(@Path("slugID") String slugId, Continuation<? super Response<CategoriesArticles>> continuation);

    @GET("faq/votes/user/{userId}")
    Object getArticlesVoteList(@Path("userId") String userId, Continuation<? super Response<List<ArticleVote>>> continuation);

    @GET("faq/articles/home")
    Object getFAQCategoryList(Continuation<? super Response<List<FAQ>>> continuation);

    /**
     * The header declares UTF-8 JSON; the configured converter serializes the Vote body, and the
     * reply is parsed as a Vote.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("faq/articles/{articleID}/vote")
    Object postVote(@Path("articleID") String articleId, @Body Vote vote, Continuation<? super Response<Vote>> continuation);

    /**
     * Keywords are sent unencoded, so the caller must escape spaces and reserved characters first.
     */
    @GET("faq/search")
    Object searchArticles(@Query(value = "keywords", encoded = true) String keywords, Continuation<? super Response<List<Article>>> continuation);
}
