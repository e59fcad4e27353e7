/*
 * Declares Retrofit calls for help articles: home categories, articles by category slug, a
 * customer's votes, keyword search and vote posting. These paths have no leading slash, so they
 * resolve under the base URL's own path.
 */
package com.privirio.meshcommercesdk.retrofit.service.faq;

import com.vallario.domain.entities.faq.Vote;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.FAQ;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FAQService {
    @GET("faq/articles/home")
    Call<List<FAQ>> getCategoryList();

    @GET("faq/articles/category/slug/{slugID}")
    Call<CategoriesArticles> getArticlesByCategoryID(@Path("slugID") String slugID);

    @GET("faq/votes/user/{customerID}")
    Call<List<ArticleVote>> getArticlesVoteStatus(@Path("customerID") String customerID);

    /**
     * keywords is inserted without encoding, so callers must percent-encode it themselves, for
     * example sending running%20shoes.
     */
    @GET("faq/search")
    Call<List<Article>> searchArticles(@Query(value = "keywords", encoded = true) String keyword);

    /**
     * Content-Type is fixed to JSON with UTF-8 for the Vote body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("faq/articles/{articleID}/vote")
    Call<Vote> postVote(@Path("articleID") String articleID, @Body Vote vote);
}
