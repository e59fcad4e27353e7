package faq;

import faqmodel.Article2;
import faqmodel.ArticleFilter;
import faqmodel.ArticleSummary;
import faqmodel.ArticlesResponse;
import faqmodel.Category2;

import app.callback.ResultCallback;
import app.logging.NetworkStatus2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaqManager {

    private static FaqManager instance = null;
    private FaqRemoteSource remoteSource;

    private String articleId;
    private List<Article2> searchResults;
    private HashMap<String, String> voteStatusMap = new HashMap<>();
    private List<Category2> categories;
    private ArticlesResponse defaultArticles;
    private ArticlesResponse categoryArticles;

    private FaqManager(FaqRemoteSource faqRemote) {
        remoteSource = faqRemote;
    }

    private HashMap<String, String> buildVoteMap(List<ArticleSummary> articles) {

        HashMap<String, String> map = new HashMap<>();

        for (ArticleSummary article : articles) {
            map.put(article.a(), article.b());
        }

        return map;
    }

    public static FaqManager getInstance(FaqRemoteSource faqRemote) {
        if (instance == null) {
            instance = new FaqManager(faqRemote);
        }

        return instance;
    }

    public String getVoteStatus(String articleId) {
        String status = "NONE";

        if (voteStatusMap != null && voteStatusMap.containsKey(articleId)) {
            status = voteStatusMap.get(articleId);
        }

        return status;
    }

    public void loadArticlesByCategory(NetworkStatus2 state, String storeCategoryID, final ResultCallback<ArticlesResponse> callback) {
        if (state.isOnline()) {
            remoteSource.getArticlesByCategory(state, storeCategoryID, new ResultCallback<ArticlesResponse>() {
                @Override
                public void onSuccess(ArticlesResponse data) {
                    defaultArticles = new ArticlesResponse();
                    defaultArticles.b(categories.get(0).a());
                    categoryArticles = data;
                    callback.onSuccess(data);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    public void loadVoteStatus(NetworkStatus2 state, String customerId, final ResultCallback<List<ArticleSummary>> callback) {
        if (state.isOnline()) {
            remoteSource.getVoteStatus(state, customerId, new ResultCallback<List<ArticleSummary>>() {
                @Override
                public void onSuccess(List<ArticleSummary> data) {
                    voteStatusMap.clear();
                    voteStatusMap = buildVoteMap(data);
                    callback.onSuccess(data);
                }

                @Override
                public void onError(int code) {
                    callback.onError(1);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    public void loadCategories(NetworkStatus2 state, final ResultCallback<List<Category2>> callback) {
        if (state.isOnline()) {
            remoteSource.getCategoryList(state, new ResultCallback<List<Category2>>() {
                @Override
                public void onSuccess(List<Category2> data) {
                    if (categories == null) {
                        categories = new ArrayList<>();
                    }

                    categories.clear();
                    categories.addAll(data);
                    defaultArticles = new ArticlesResponse();
                    defaultArticles.b(categories.get(0).a());
                    callback.onSuccess(categories);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    public List<Article2> getFirstCategoryArticles() {

        if (categories != null && !categories.isEmpty()) {
            return categories.get(0).a();
        } else {
            return null;
        }
    }

    public void loadVoteStatusFor(NetworkStatus2 state, String articleId, final ResultCallback<List<ArticleSummary>> callback) {
        this.articleId = articleId;
        loadVoteStatus(state, articleId, callback);
    }

    public void postVote(NetworkStatus2 state, String customerId, final ArticleFilter filter, final ResultCallback<List<Article2>> callback, final String storeCategoryID, final boolean isSearch) {

        if (state.isOnline()) {
            remoteSource.postVote(filter, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {

                    if (articleId != null) {
                        voteStatusMap.put(filter.a(), filter.b());
                    }

                    ArticlesResponse response = null;

                    if (storeCategoryID != null) {
                        response = categoryArticles;
                    } else if (isSearch) {
                        response = new ArticlesResponse();
                        response.b(searchResults);
                    }else{
                        response = defaultArticles;
                    }

                    if (response != null && response.a() != null) {
                        callback.onSuccess(response.a());
                    } else {
                        callback.onError(2);
                    }
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    public void searchArticles(NetworkStatus2 state, String query, final ResultCallback<List<Article2>> callback) {

        if (state.isOnline()) {
            remoteSource.searchArticles(state, query, new ResultCallback<List<Article2>>() {
                @Override
                public void onSuccess(List<Article2> data) {
                    searchResults = data;
                    callback.onSuccess(searchResults);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(1);
        }
    }

}
