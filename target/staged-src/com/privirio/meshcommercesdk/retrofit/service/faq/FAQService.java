package com.privirio.meshcommercesdk.retrofit.service.faq;

import faq.ArticleFilter;
import faq.ArticleSummary;
import faq.ArticlesResponse;
import faq.Article2;
import faq.Category2;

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
    Call<List<Category2>> getCategoryList();

    @GET("faq/articles/category/slug/{slugID}")
    Call<ArticlesResponse> getArticlesByCategoryID(@Path("slugID") String slugID);

    @GET("faq/votes/user/{customerID}")
    Call<List<ArticleSummary>> getArticlesVoteStatus(@Path("customerID") String customerID);

    @GET("faq/search")
    Call<List<Article2>> searchArticles(@Query(value = "keywords", encoded = true) String keyword);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("faq/articles/{articleID}/vote")
    Call<ArticleFilter> postVote(@Path("articleID") String articleID, @Body ArticleFilter vote);
}
