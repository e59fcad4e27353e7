package faq;

import com.privirio.meshcommercesdk.retrofit.service.faq.FAQService;

import app.callback.ResultCallback;
import app.logging.NetworkStatus2;
import app.network2.RetrofitFactory;

import faqmodel.Article2;
import faqmodel.ArticleFilter;
import faqmodel.ArticleSummary;
import faqmodel.ArticlesResponse;
import faqmodel.Category2;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqRemoteSource {

    private static FaqRemoteSource instance = null;

    private static FAQService faqService;

    private FaqRemoteSource() {
    }

    public static FaqRemoteSource getInstance() {
        if (instance == null) {
            instance = new FaqRemoteSource();
            faqService = RetrofitFactory.createDefaultService(FAQService.class);
        }

        return instance;
    }

    public void getArticlesByCategory(NetworkStatus2 state, String storeCategoryID, final ResultCallback<ArticlesResponse> callback) {
        Call<ArticlesResponse> call = faqService.getArticlesByCategoryID(storeCategoryID);
        call.enqueue(new Callback<ArticlesResponse>() {
            @Override
            public void onResponse(Call<ArticlesResponse> call, Response<ArticlesResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<ArticlesResponse> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    public void getVoteStatus(NetworkStatus2 state, String customerId, final ResultCallback<List<ArticleSummary>> callback) {
        Call<List<ArticleSummary>> call = faqService.getArticlesVoteStatus(customerId);
        call.enqueue(new Callback<List<ArticleSummary>>() {
            @Override
            public void onResponse(Call<List<ArticleSummary>> call, Response<List<ArticleSummary>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onError(75);
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<ArticleSummary>> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    public void getCategoryList(NetworkStatus2 state, final ResultCallback<List<Category2>> callback) {
        Call<List<Category2>> call = faqService.getCategoryList();
        call.enqueue(new Callback<List<Category2>>() {
            @Override
            public void onResponse(Call<List<Category2>> call, Response<List<Category2>> response) {
                List<Category2> categories;

                if (response.isSuccessful()) {
                    categories = response.body();
                    callback.onSuccess(categories);
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<Category2>> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    public void searchArticles(NetworkStatus2 state, String query, final ResultCallback<List<Article2>> callback) {
        Call<List<Article2>> call = faqService.searchArticles(query);
        call.enqueue(new Callback<List<Article2>>() {
            @Override
            public void onResponse(Call<List<Article2>> call, Response<List<Article2>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onError(74);
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<Article2>> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    public void postVote(ArticleFilter filter, final ResultCallback<Boolean> callback) {
        Call<ArticleFilter> call = faqService.postVote(filter.a(), filter);
        call.enqueue(new Callback<ArticleFilter>() {
            @Override
            public void onResponse(Call<ArticleFilter> call, Response<ArticleFilter> response) {
                if (response.isSuccessful() && response.code() == 201)
                    callback.onSuccess(true);
                else
                    callback.onSuccess(false);
            }

            @Override
            public void onFailure(Call<ArticleFilter> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    // I/O failures map to error 1, everything else to error 2.
    private static int errorCodeFor(Throwable error) {
        return (error instanceof IOException)
                ? 1
                : 2;
    }
}
