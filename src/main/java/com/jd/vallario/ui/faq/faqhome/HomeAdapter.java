/*
 * Lays out the FAQ home as four fixed rows: a search box, a categories row that turns into search
 * results, an articles row, and an other-ways-to-help row. Callers supply categories, articles and
 * the searching and showResults flags. getItemViewType and onBindViewHolder each map a position to
 * a type from those flags, and that type picks which holder is built and how it is filled. The
 * search row's listeners write searching and query back into this adapter and report to
 * OnSearchListener.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.content.Context;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.faq.CustomArticleView;
import com.jd.vallario.ui.faq.OnSearchListener;
import com.jd.vallario.ui.faq.OnSeeAllListener;
import com.jd.vallario.ui.faq.OnVotePostListener;
import com.scotts.menswear.R;

import faqmodel.Article;
import faqmodel.Category;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed row positions, matching the count of 4 returned by getItemCount.
     */
    private static final int POSITION_SEARCH = 0;
    private static final int POSITION_CATEGORIES = 1;
    private static final int POSITION_ARTICLES = 2;
    private static final int POSITION_HELP = 3;

    /**
     * The last submitted search text, used in the results header; clearSearch resets it to an
     * empty string.
     */
    private String query;
    private String selectedArticleId;
    /**
     * searching is set by the search box or setSearching, and showResults by setShowResults or
     * clearSearch; together they pick the row types.
     */
    private boolean searching;
    private boolean showResults;

    private List<Category> categories;
    private List<Article> articles;
    /**
     * Built by setArticles on refresh, with columns _ID, header and articleID and one row per
     * article, or null when there are no articles.
     */
    private MatrixCursor suggestionsCursor;

    private Context context;

    private OnSeeAllListener seeAllListener;
    private OnSearchListener searchListener;
    private OnVotePostListener votePostListener;
    private OtherWayToHelpListener otherWayListener;

    interface OtherWayToHelpListener {
        void onTwitterClicked();
        void onMessageClicked();
    }

    /**
     * One object fills three roles. It must implement OnSeeAllListener, OnSearchListener and
     * OnVotePostListener, or one of these casts throws ClassCastException here.
     */
    public HomeAdapter(
            Context context,
            Object listener,
            OtherWayToHelpListener otherWayListener) {

        this.context = context;
        seeAllListener = (OnSeeAllListener)listener;
        searchListener = (OnSearchListener)listener;
        votePostListener = (OnVotePostListener)listener;
        this.otherWayListener = otherWayListener;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 gives 100 (search). Position 1 gives 101 (results) when searching with
        // showResults, else 2 (categories). Position 2 gives 2 while searching, else 1 (articles).
        // Position 3 gives 104 (help). Example: searching without showResults makes rows 1 and 2
        // both type 2.
        switch (position) {
            case POSITION_CATEGORIES:
                return searching ? (showResults ? 101 : 2) : 2;
            case POSITION_ARTICLES:
                return searching ? 2 : 1;
            case POSITION_SEARCH:
                return 100;
            case POSITION_HELP:
                return 104;
            default:
                return -1;
        }
    }

    public boolean isSearching() {
        return searching;
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    private RecyclerView.ViewHolder createCategoryViewHolder(ViewGroup parent) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_cagegory_layout,
                parent, false);
        return new CategoryViewHolder(v);
    }

    private RecyclerView.ViewHolder createHelpViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_other_way_help,
                parent, false);
        return new HelpViewHolder(v);
    }

    private RecyclerView.ViewHolder createArticleViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_article_layout,
                parent, false);
        return new ArticleViewHolder(v);
    }

    private RecyclerView.ViewHolder createSearchViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_layout,
                parent, false);
        return new SearchViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Nothing is bound until setCategories has supplied a non-null list. Every position other
        // than 1 reads categories.get(0), so that list must not be empty.
        if (categories != null) {

            // The type is worked out again here from the data and can differ from getItemViewType;
            // a row whose conditions all fail stays at -1 and is left unbound.
            int type = -1;

            if (position == POSITION_SEARCH) {

                type = 100;
                bindSearchListeners((SearchViewHolder) holder);
            }

            // The category row binds as categories only when a second category exists and its
            // display type is 2; CategoryAdapter shows only the categories after the first.
            if (position == POSITION_CATEGORIES) {
                if (searching && showResults) {
                    type = 101;
                } else if (categories.size() > 1
                        && categories.get(1).getInfo().getDisplayType().intValue() == 2) {
                    type = 2;
                }
            } else if (categories.get(0).getInfo().getDisplayType().intValue() == 1 && !searching
                    && position == POSITION_ARTICLES) {
                // Reached only for the articles row, when no search is active and the first
                // category's display type is 1.
                type = 1;
            } else if (position == POSITION_HELP) {
                type = 104;
            }

            if (type == 2) {
                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                // Each bind of this row creates a new CategoryAdapter and a horizontal layout
                // manager, and the list is handed over after setAdapter.
                CategoryAdapter adapter = new CategoryAdapter(seeAllListener);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL,
                        false);
                categoryHolder.categoryRecyclerView.setLayoutManager(layoutManager);
                categoryHolder.categoryRecyclerView.setAdapter(adapter);
                adapter.setCategories(categories);
            } else if (type == 1 || type == 101) {

                String header = "";

                // Example while searching: 3 articles for the query returns give 3, a space, the
                // result_for string, a space, then returns in single quotes. A null list counts as
                // 0.
                if (searching) {

                    int len = articles != null ? articles.size() : 0;
                    header = len
                            + " "
                            + context.getResources().getString(R.string.result_for)
                            + " "
                            + "'"
                            + query
                            + "'";
                } else {

                    header = context.getResources()
                            .getString(R.string.frequently_asked_question);
                }

                // This cast targets the inner ArticleViewHolder below, which shadows the
                // package-level class of the same name.
                ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
                articleHolder.articleView.showArticles(header, articles, votePostListener);

                // A chosen article id is passed to the view only when one is held; clearSearch
                // sets it back to null.
                if (selectedArticleId != null) {

                    articleHolder.articleView.setArticleID(selectedArticleId);
                }
            } else if (type == 104) {
                HelpViewHolder helpHolder = (HelpViewHolder) holder;
                helpHolder.twitterSupportView.setOnClickListener(this::handleTwitterClick);
                helpHolder.messageView.setOnClickListener(this::handleMessageClick);
            }
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Creation repeats the searching check: type 1 builds an article holder only while not
        // searching, and type 101 only while searching. Other combinations and unknown types
        // return null.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1:
                if (!searching) holder = createArticleViewHolder(parent);
                break;
            case 2:
                holder = createCategoryViewHolder(parent);
                break;
            case 100:
                holder = createSearchViewHolder(parent);
                break;
            case 101:
                if (searching) holder = createArticleViewHolder(parent);
                break;
            case 104:
                holder = createHelpViewHolder(parent);
                break;
        }

        return holder;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setShowResults(boolean showResults) {
        this.showResults = showResults;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    /**
     * The list is replaced every time. Only with shouldRefresh is the suggestions cursor rebuilt
     * and a change notified; without it the new list appears at the next rebind.
     */
    public void setArticles(List<Article> articles, boolean shouldRefresh) {

        this.articles = articles;

        if (shouldRefresh) {

            // A null or empty list sets the cursor to null instead of building an empty one.
            if (articles != null && !articles.isEmpty()) {

                suggestionsCursor =
                        new MatrixCursor(new String[]{BaseColumns._ID, "header", "articleID"});

                for (int i = 0; i < articles.size(); i++) {

                    suggestionsCursor.newRow()
                            .add(BaseColumns._ID, articles.get(i).getId())
                            .add("header", articles.get(i).getHeader())
                            .add("articleID", articles.get(i).getArticleId());
                }
            } else {

                suggestionsCursor = null;
            }

            notifyDataSetChanged();
        }
    }

    public void updateArticles(List<Article> articles) {

        this.articles = articles;

        // Redraws every row and leaves the suggestions cursor unchanged.
        notifyDataSetChanged();
    }

    private void bindSearchListeners(SearchViewHolder holder) {

        holder.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView, so nothing is searched while
                // the user types.
                return false;
            }

            @Override public boolean onQueryTextSubmit(String query) {

                // searching and the query are stored even for short queries, so the next bind lays
                // the rows out for search before any request has been made.
                searching = true;
                HomeAdapter.this.query = query;

                // Searches only once the query is longer than four characters.
                if (HomeAdapter.this.query.length() > 4) {

                    // Example: order has five characters and is sent; ship has four and is not.
                    searchListener.onSearchQuery(HomeAdapter.this.query);
                }

                // Returning false keeps SearchView's default submit handling.
                return false;
            }
        });

        holder.closeButton.setOnClickListener(
                v -> clearSearch(holder, v));
    }

    private void handleTwitterClick(View v) {
        otherWayListener.onTwitterClicked();
    }

    private void handleMessageClick(View v) {
        otherWayListener.onMessageClicked();
    }

    private void clearSearch(SearchViewHolder holder, View v) {

        // Resets the search state and the text box and tells the listener, but does not notify
        // this adapter, so the row types change only at the next rebind.
        searching = false;
        showResults = false;
        query = "";
        holder.searchText.setText("");
        holder.searchView.clearFocus();
        searchListener.onSearchClosed();
        selectedArticleId = null;
    }

    public final class ArticleViewHolder extends RecyclerView.ViewHolder {
        private CustomArticleView articleView;

        private ArticleViewHolder(View itemView) {
            super(itemView);

            articleView = (CustomArticleView) itemView.findViewById(R.id.custom_article_view);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView categoryRecyclerView;

        public CategoryViewHolder(View view) {
            super(view);

            categoryRecyclerView = (RecyclerView) view.findViewById(R.id.category_recyclerview);
        }
    }

    /**
     * Holds the two tappable help rows, which onBindViewHolder wires to OtherWayToHelpListener.
     */
    public class HelpViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout twitterSupportView;
        private LinearLayout messageView;

        public HelpViewHolder(View view) {
            super(view);
            twitterSupportView = (LinearLayout) view.findViewById(R.id.twitter_support);
            messageView = (LinearLayout) view.findViewById(com.scotts.menswear.R.id.message);
        }
    }
}
