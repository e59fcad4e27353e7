/*
 * Performs the FAQ REST calls asynchronously through a Retrofit service and turns each outcome
 * into a ResultCallback result. A 2xx response passes its body, which may be null, to onSuccess.
 * Some calls map 404 to their own code, other statuses map to 2, and a failed call goes through
 * errorCodeFor. postVote is the exception: it reports every HTTP answer as a success flag rather
 * than as an error.
 */
package faq;

import com.privirio.meshcommercesdk.retrofit.service.faq.FAQService;

import app.callback.ResultCallback;
import app.logging.NetworkStatus2;
import app.network2.RetrofitFactory;

import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.Vote;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.FAQ;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqRemoteSource {

    private static FaqRemoteSource instance = null;

    /**
     * Created along with the singleton on the first getInstance call and reused by all later
     * calls.
     */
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

    /**
     * Any non-2xx status, including 404, is error 2.
     */
    public void getArticlesByCategory(NetworkStatus2 state, String storeCategoryID, final ResultCallback<CategoriesArticles> callback) {
        Call<CategoriesArticles> call = faqService.getArticlesByCategoryID(storeCategoryID);
        call.enqueue(new Callback<CategoriesArticles>() {
            @Override
            public void onResponse(Call<CategoriesArticles> call, Response<CategoriesArticles> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<CategoriesArticles> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    /**
     * 404 gives error 75; any other non-2xx status gives error 2.
     */
    public void getVoteStatus(NetworkStatus2 state, String customerId, final ResultCallback<List<ArticleVote>> callback) {
        Call<List<ArticleVote>> call = faqService.getArticlesVoteStatus(customerId);
        call.enqueue(new Callback<List<ArticleVote>>() {
            @Override
            public void onResponse(Call<List<ArticleVote>> call, Response<List<ArticleVote>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onError(75);
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<ArticleVote>> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    /**
     * Any non-2xx status is error 2, with no separate 404 code.
     */
    public void getCategoryList(NetworkStatus2 state, final ResultCallback<List<FAQ>> callback) {
        Call<List<FAQ>> call = faqService.getCategoryList();
        call.enqueue(new Callback<List<FAQ>>() {
            @Override
            public void onResponse(Call<List<FAQ>> call, Response<List<FAQ>> response) {
                List<FAQ> categories;

                if (response.isSuccessful()) {
                    categories = response.body();
                    callback.onSuccess(categories);
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<FAQ>> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    /**
     * 404 gives error 74; any other non-2xx status gives error 2.
     */
    public void searchArticles(NetworkStatus2 state, String query, final ResultCallback<List<Article>> callback) {
        Call<List<Article>> call = faqService.searchArticles(query);
        call.enqueue(new Callback<List<Article>>() {
            @Override
            public void onResponse(Call<List<Article>> call, Response<List<Article>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onError(74);
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<Article>> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    /**
     * Posts the vote to its article. Only a 201 answer yields true, so a 200 yields false, and no
     * HTTP status reaches onError. Only a failed call does, through errorCodeFor.
     */
    public void postVote(Vote filter, final ResultCallback<Boolean> callback) {
        Call<Vote> call = faqService.postVote(filter.getArticleId(), filter);
        call.enqueue(new Callback<Vote>() {
            @Override
            public void onResponse(Call<Vote> call, Response<Vote> response) {
                if (response.isSuccessful() && response.code() == 201)
                    callback.onSuccess(true);
                else
                    callback.onSuccess(false);
            }

            @Override
            public void onFailure(Call<Vote> call, Throwable t) {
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
