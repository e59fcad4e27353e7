/*
 * Shows the articles of one FAQ category, named by the title, category and optional article id
 * that newInstance stores in its arguments. The presenter set by the activity is started once the
 * view exists and asks for the category's articles. Its callbacks may arrive off the main thread,
 * so each one goes through onMain. A vote cast on an article goes to loadArticlesByFilter together
 * with the category. The host activity's title, search button and progress bar are driven through
 * FAQActivityListener.
 */
package com.jd.vallario.ui.faq.faqdetails;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.logging.AppNetworkStatus;

import com.jd.vallario.ui.faq.CustomArticleView;
import com.jd.vallario.ui.faq.FAQActivity;
import com.jd.vallario.ui.faq.FAQActivityListener;
import com.jd.vallario.ui.faq.OnVotePostListener;
import com.scotts.menswear.R;

import faqmodel.Article;

import java.util.List;

/** All articles of one FAQ category, opened from the home's "see all" or one of the category's articles. */
public class FAQDetailFragment extends Fragment implements FAQDetailContract$View, OnVotePostListener {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private static final String ARG_TITLE = "title";
    private static final String ARG_CATEGORY = "category";
    private static final String ARG_ARTICLE_ID = "articleId";

    private FAQDetailPresenter presenter;
    private FAQActivityListener activityListener;
    private CustomArticleView articleView;
    private TextView errorView;

    /**
     * Fragments must be built here. The later lifecycle methods read these arguments with
     * requireArguments, which throws on a fragment that has none.
     */
    public static FAQDetailFragment newInstance(String title, String category, String articleId) {
        FAQDetailFragment fragment = new FAQDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_ARTICLE_ID, articleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(FAQDetailContract$Presenter presenter) {
        // The cast requires a FAQDetailPresenter; any other implementation of the contract fails
        // here with a ClassCastException.
        this.presenter = (FAQDetailPresenter) presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used only if it implements FAQActivityListener; otherwise title, search and
        // progress updates are skipped.
        if (context instanceof FAQActivityListener) {
            activityListener = (FAQActivityListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_detail, container, false);
        articleView = view.findViewById(R.id.custom_article_view);
        errorView = view.findViewById(R.id.faq_error);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter must already be set when the view exists. The activity makes sure of this by
        // attaching a presenter before the fragment is added, or when it is restored.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityListener != null) {
            // Runs on every resume, so coming back to this fragment restores the category title
            // and shows the search button that the home hides.
            activityListener.showTitle(requireArguments().getString(ARG_TITLE));
            activityListener.setSearchVisible(true);
        }
    }

    @Override
    public void prepareView() {
        presenter.loadArticles(new AppNetworkStatus(requireContext()), requireArguments().getString(ARG_CATEGORY));
    }

    @Override
    public void showArticles(List<Article> articles) {
        onMain(() -> {
            errorView.setVisibility(View.GONE);
            articleView.showArticles(requireArguments().getString(ARG_TITLE), articles, this);
            String articleId = requireArguments().getString(ARG_ARTICLE_ID);
            // With an article id in the arguments, the article view is given that id after the
            // list is filled; without one the list is shown as is.
            if (articleId != null) {
                articleView.setArticleID(articleId);
            }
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
    public void showError(int message) {
        onMain(() -> {
            errorView.setText(FAQActivity.errorText(message));
            errorView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onVotePost(String articleId, String vote, String dataArticleId) {
        presenter.loadArticlesByFilter(new AppNetworkStatus(requireContext()),
                FAQActivity.buildVote(requireContext(), articleId, vote), requireArguments().getString(ARG_CATEGORY));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns off the activity's progress bar, so a load still running when the view goes away
        // does not leave it visible.
        if (activityListener != null) {
            activityListener.showProgress(false);
        }
    }

    /** Presenter callbacks may arrive on the network thread; the views are touched on the main thread. */
    private void onMain(Runnable action) {
        // On the main thread the action runs inline, keeping its order with the caller; from any
        // other thread it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainThread.post(action);
        }
    }
}
