/*
 * Shows the FAQ home in a RecyclerView through HomeAdapter: category cards, the first category's
 * articles as the frequently asked list, search results, and links to other help channels.
 * prepareView builds the adapter and requests the categories, plus the past votes when a customer
 * is signed in. Later results arrive through the contract callbacks and are applied on the main
 * thread. Search, vote and see-all events from the adapter go back to the presenter or up to the
 * activity.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResultCallback;
import app.customer.SessionManager;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;

import com.jd.vallario.ui.faq.FAQActivity;
import com.jd.vallario.ui.faq.FAQActivityListener;
import com.jd.vallario.ui.faq.OnSearchListener;
import com.jd.vallario.ui.faq.OnSeeAllListener;
import com.jd.vallario.ui.faq.OnVotePostListener;
import com.scotts.menswear.R;
import com.vallario.domain.entities.faq.ArticleVote;

import faqmodel.Article;
import faqmodel.Category;

import java.util.List;

/** The FAQ home: search, the frequently asked questions (first category) and the other categories as cards. */
public class FAQHomeFragment extends Fragment implements FAQContract$View, OnSeeAllListener, OnSearchListener,
        OnVotePostListener, HomeAdapter.OtherWayToHelpListener {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private FAQContract$Presenter presenter;
    private FAQActivityListener activityListener;
    /**
     * Taken from the host activity; see-all taps are forwarded to it so it can open a category's
     * detail.
     */
    private OnSeeAllListener seeAllListener;
    private HomeAdapter adapter;
    private RecyclerView recyclerView;
    private TextView errorView;

    @Override
    public void setPresenter(FAQContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FAQActivityListener) {
            activityListener = (FAQActivityListener) context;
        }
        if (context instanceof OnSeeAllListener) {
            seeAllListener = (OnSeeAllListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_home, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        errorView = view.findViewById(R.id.faq_error);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityListener != null) {
            activityListener.showTitle(getString(R.string.faq_title));
            // Hides the activity's search button on the home; the detail's onResume shows it
            // again.
            activityListener.setSearchVisible(false);
        }
    }

    @Override
    public void prepareView() {
        // The adapter is created here, not in onCreateView. Every show callback and onVotePost
        // therefore assume prepareView has already run.
        adapter = new HomeAdapter(requireContext(), this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        AppNetworkStatus networkStatus = new AppNetworkStatus(requireContext());
        presenter.loadCategories(networkStatus);
        SessionManager session = ServiceFactory.createSessionProvider();
        // Past votes are fetched only for a valid session. On success the adapter is only redrawn,
        // because the callback does not hand the votes to it.
        if (session.hasValidSession(requireContext())) {
            presenter.fetchArticleContent(networkStatus, session.getCustomerId(requireContext()), new ResultCallback<List<ArticleVote>>() {
                @Override
                public void onSuccess(List<ArticleVote> votes) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(int code) {
                    // The articles show without the customer's past votes.
                }
            });
        }
    }

    @Override
    public void showCategories(List<Category> categories, boolean variant) {
        onMain(() -> {
            errorView.setVisibility(View.GONE);
            adapter.setCategories(categories);
            // The first category supplies the frequently asked list, so categories must hold at
            // least one entry or get(0) throws.
            adapter.setArticles(categories.get(0).getArticles(), true);
        });
    }

    @Override
    public void showArticles(List<Article> articles) {
        onMain(() -> {
            adapter.updateArticles(articles);
        });
    }

    @Override
    public void setLoading(boolean value) {
        onMain(() -> {
            if (activityListener != null) {
                activityListener.showProgress(value);
            }
        });
    }

    @Override
    public void showSearchResults(List<Article> articles) {
        onMain(() -> {
            errorView.setVisibility(View.GONE);
            adapter.setSearching(true);
            adapter.setShowResults(true);
            // The searching and results flags are set before the matches are swapped in.
            // showCachedArticles later clears only the results flag and leaves the searching flag
            // as it was.
            adapter.setArticles(articles, true);
        });
    }

    @Override
    public void showCachedArticles(List<Article> articleList) {
        onMain(() -> {
            adapter.setShowResults(false);
            adapter.setArticles(articleList, true);
        });
    }

    @Override
    public void showError(int message) {
        onMain(() -> {
            errorView.setText(FAQActivity.errorText(message));
            errorView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onSeeAll(String sectionTitle, String sectionCode, String sectionType) {
        if (seeAllListener != null) {
            seeAllListener.onSeeAll(sectionTitle, sectionCode, sectionType);
        }
    }

    @Override
    public void onSearchQuery(String query) {
        presenter.searchArticles(requireContext(), query);
    }

    @Override
    public void onSearchClosed() {
        errorView.setVisibility(View.GONE);
        // Hides any search error, such as no results, then asks the presenter for the articles it
        // cached.
        presenter.loadCachedArticles();
    }

    @Override
    public void onVotePost(String articleId, String vote, String dataArticleId) {
        // The adapter's searching flag is passed along with the vote, so the presenter knows
        // whether search results are on screen.
        presenter.loadArticles(new AppNetworkStatus(requireContext()),
                FAQActivity.buildVote(requireContext(), articleId, vote), adapter.isSearching());
    }

    @Override
    public void onTwitterClicked() {
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faq_twitter_support_url))));
    }

    @Override
    public void onMessageClicked() {
        // ACTION_SENDTO with a mailto address restricts the handlers to email apps.
        openLink(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.faq_support_email))));
    }

    private void openLink(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the link, code 2 is reported, which errorText maps to the
            // general FAQ error text.
            showError(2);
        }
    }

    /** Presenter callbacks may arrive on the network thread; the views are touched on the main thread. */
    private void onMain(Runnable action) {
        // On the main thread the action runs inline; from any other thread it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainThread.post(action);
        }
    }
}
