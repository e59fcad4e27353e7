/*
 * Fronts FaqRemoteSource for the FAQ screens and keeps the last answers in memory. That state is
 * the category list, the first category's articles, the last loaded category, the last search
 * results and a map from article id to vote type. Every remote call is made only when
 * NetworkStatus2 reports online; otherwise the caller gets error 1. After a vote, postVote answers
 * with whichever cached list the vote came from, so the matching load or search must have run
 * first. The fetch methods wrap the load methods and convert domain articles into faqmodel.Article
 * for display.
 */
package faq;

import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.Vote;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.FAQ;

import app.callback.ResultCallback;
import app.logging.NetworkStatus2;

import faqmodel.ArticlesResponse;
import faqmodel.CategoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaqManager {

    /**
     * Built on the first getInstance call. The FaqRemoteSource passed then is kept, and later
     * arguments are ignored.
     */
    private static FaqManager instance = null;
    private FaqRemoteSource remoteSource;

    /**
     * Set by loadVoteStatusFor. While it is null, postVote does not record votes in voteStatusMap.
     */
    private String articleId;
    private List<Article> searchResults;
    /**
     * Maps article id to vote type. getVoteStatus falls back to "NONE" for ids not in the map.
     */
    private HashMap<String, String> voteStatusMap = new HashMap<>();
    private List<FAQ> categories;
    /**
     * Wraps the first category's articles and is rebuilt on each category or category-articles
     * load. postVote answers with it when neither a category id nor a search is given.
     */
    private CategoriesArticles defaultArticles;
    /**
     * The last category-articles response, which postVote answers with when a category id is
     * given.
     */
    private CategoriesArticles categoryArticles;

    private FaqManager(FaqRemoteSource faqRemote) {
        remoteSource = faqRemote;
    }

    /**
     * A duplicate article id keeps the later vote: [(a1, UP), (a1, DOWN)] maps a1 to DOWN.
     */
    private HashMap<String, String> buildVoteMap(List<ArticleVote> articles) {

        HashMap<String, String> map = new HashMap<>();

        for (ArticleVote article : articles) {
            map.put(article.getArticleId(), article.getVoteType());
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

    /**
     * On success it refreshes defaultArticles from the current categories, which gives a null
     * article list if loadCategories has not yet succeeded. It then keeps the response for
     * postVote.
     */
    public void loadArticlesByCategory(NetworkStatus2 state, String storeCategoryID, final ResultCallback<CategoriesArticles> callback) {
        if (state.isOnline()) {
            remoteSource.getArticlesByCategory(state, storeCategoryID, new ResultCallback<CategoriesArticles>() {
                @Override
                public void onSuccess(CategoriesArticles data) {
                    defaultArticles = new CategoriesArticles();
                    defaultArticles.setArticles(getFirstCategoryArticles());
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

    /**
     * Replaces the whole vote map with the server's list. Any remote error code reaches the caller
     * as 1.
     */
    public void loadVoteStatus(NetworkStatus2 state, String customerId, final ResultCallback<List<ArticleVote>> callback) {
        if (state.isOnline()) {
            remoteSource.getVoteStatus(state, customerId, new ResultCallback<List<ArticleVote>>() {
                @Override
                public void onSuccess(List<ArticleVote> data) {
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

    /**
     * Reuses one categories list, clearing and refilling it, and hands that same list to the
     * callback, so a later load changes what earlier callers hold. defaultArticles is rebuilt
     * after the refill so it reflects the new first category.
     */
    public void loadCategories(NetworkStatus2 state, final ResultCallback<List<FAQ>> callback) {
        if (state.isOnline()) {
            remoteSource.getCategoryList(state, new ResultCallback<List<FAQ>>() {
                @Override
                public void onSuccess(List<FAQ> data) {
                    if (categories == null) {
                        categories = new ArrayList<>();
                    }

                    categories.clear();
                    categories.addAll(data);
                    defaultArticles = new CategoriesArticles();
                    defaultArticles.setArticles(getFirstCategoryArticles());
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

    /**
     * Null when no categories have loaded or the list is empty.
     */
    public List<Article> getFirstCategoryArticles() {

        if (categories != null && !categories.isEmpty()) {
            return categories.get(0).getArticles();
        } else {
            return null;
        }
    }

    /**
     * Stores the id as articleId, which turns on local vote recording in postVote, and then loads
     * vote status for the same id.
     */
    public void loadVoteStatusFor(NetworkStatus2 state, String articleId, final ResultCallback<List<ArticleVote>> callback) {
        this.articleId = articleId;
        loadVoteStatus(state, articleId, callback);
    }

    public void postVote(NetworkStatus2 state, String customerId, final Vote filter, final ResultCallback<List<Article>> callback, final String storeCategoryID, final boolean isSearch) {

        if (state.isOnline()) {
            remoteSource.postVote(filter, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {

                    // Runs for every HTTP answer, because FaqRemoteSource.postVote reports non-201
                    // statuses as onSuccess(false). The vote is recorded locally only once
                    // loadVoteStatusFor has set articleId.
                    if (articleId != null) {
                        voteStatusMap.put(filter.getArticleId(), filter.getVoteType());
                    }

                    CategoriesArticles response = null;

                    // A category id takes precedence over isSearch, and with neither the home list
                    // is used. Example: a null id with isSearch true answers the last search
                    // results.
                    if (storeCategoryID != null) {
                        response = categoryArticles;
                    } else if (isSearch) {
                        response = new CategoriesArticles();
                        response.setArticles(searchResults);
                    }else{
                        response = defaultArticles;
                    }

                    // Error 2 when the chosen list was never loaded.
                    if (response != null && response.getArticles() != null) {
                        callback.onSuccess(response.getArticles());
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

    /**
     * Keeps the raw results for postVote and answers with them converted for display.
     */
    public void searchArticles(NetworkStatus2 state, String query, final ResultCallback<List<faqmodel.Article>> callback) {

        if (state.isOnline()) {
            remoteSource.searchArticles(state, query, new ResultCallback<List<Article>>() {
                @Override
                public void onSuccess(List<Article> data) {
                    searchResults = data;
                    callback.onSuccess(toScreenArticles(searchResults));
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

    /**
     * Same result as getVoteStatus.
     */
    public String getVote(String articleId) {
        return getVoteStatus(articleId);
    }

    /** The home list as the FAQ home shows it: the first category's articles open, the others as cards. */
    public void fetchCategories(NetworkStatus2 state, final ResultCallback<List<faqmodel.Category>> callback) {
        loadCategories(state, new ResultCallback<List<FAQ>>() {
            @Override
            public void onSuccess(List<FAQ> data) {
                // A null or empty category list is error 2 here, even though loadCategories passed
                // it on as a success.
                if (data == null || data.isEmpty()) {
                    callback.onError(2);
                    return;
                }
                List<faqmodel.Category> result = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    FAQ faq = data.get(i);
                    String title = faq.getCategory() != null ? faq.getCategory().getName() : null;
                    String slug = faq.getCategory() != null ? faq.getCategory().getSlug() : null;
                    // Example: three categories display as ARTICLES, CARD, CARD. A missing
                    // category object leaves title and slug null.
                    int displayType = i == 0 ? CategoryInfo.DISPLAY_ARTICLES : CategoryInfo.DISPLAY_CARD;
                    result.add(new faqmodel.Category(new CategoryInfo(title, slug, displayType), toScreenArticles(faq.getArticles())));
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        });
    }

    /** All articles of the category with this slug. */
    public void fetchArticles(NetworkStatus2 state, String categorySlug, final ResultCallback<ArticlesResponse> callback) {
        loadArticlesByCategory(state, categorySlug, new ResultCallback<CategoriesArticles>() {
            @Override
            public void onSuccess(CategoriesArticles data) {
                // A null response becomes an empty list rather than an error.
                callback.onSuccess(new ArticlesResponse(toScreenArticles(data != null ? data.getArticles() : null)));
            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        });
    }

    /** Posts a vote and answers the list it was cast in (the category's, the search results or the home's). */
    public void fetchArticlesByFilter(NetworkStatus2 state, String customerId, Vote filter, final ResultCallback<List<faqmodel.Article>> callback, String storeCategoryID, boolean isSearch) {
        postVote(state, customerId, filter, new ResultCallback<List<Article>>() {
            @Override
            public void onSuccess(List<Article> data) {
                callback.onSuccess(toScreenArticles(data));
            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        }, storeCategoryID, isSearch);
    }

    /** Loads the votes this customer has cast, so that the articles show them. */
    public void fetchArticleContent(NetworkStatus2 state, String customerId, ResultCallback<List<ArticleVote>> callback) {
        // The customer id goes through loadVoteStatusFor, so it is also stored as articleId and
        // enables local recording of later votes.
        loadVoteStatusFor(state, customerId, callback);
    }

    /**
     * Null when no categories are loaded; otherwise the first category's articles, converted.
     */
    public List<faqmodel.Article> getCachedArticles() {
        List<Article> articles = getFirstCategoryArticles();
        return articles != null ? toScreenArticles(articles) : null;
    }

    /**
     * Never returns null: a null input gives an empty list.
     */
    private static List<faqmodel.Article> toScreenArticles(List<Article> articles) {
        List<faqmodel.Article> result = new ArrayList<>();
        if (articles != null) {
            for (Article article : articles) {
                result.add(faqmodel.Article.from(article));
            }
        }
        return result;
    }
}
