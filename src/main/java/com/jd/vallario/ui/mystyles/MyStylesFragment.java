/*
 * Shows the campaign's stories in a two-column grid, backed by a list that is rebuilt from
 * ChapterRepository's chapters each time a load succeeds. The first load also fetches the terms
 * HTML, which shows or hides the terms button. The scroll listener calls loadMore near the end,
 * and isLoading, set before each request and cleared by the answers, keeps it from stacking
 * requests. The message text shows the empty or error notice, and an add button opens step 1.
 */
package com.jd.vallario.ui.mystyles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.list.MyStylesListAdapter;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ResultListener;
import app.callbacks.StringListener;
import app.chapters.ChapterRepository;
import app.social.SocialFeedItem;
import error.HttpErrorInfo;
import styles.StyleClickListener;

/**
 * My Styles: the campaign's stories (styles shared by customers) as a grid of images, a page at a time as the list is
 * scrolled to its end; the campaign's terms open from the header, and "share your style" opens step 1 (a photo to frame).
 */
public class MyStylesFragment extends Fragment implements ResultListener, StringListener, StyleClickListener {

    /**
     * These fields are package-private because MyStylesLoadMoreScrollListener writes the counts
     * and reads isLoading.
     */
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    boolean isLoading;

    private final List<SocialFeedItem> styles = new ArrayList<>();
    private MyStylesListAdapter adapter;
    private ProgressBar progress;
    private TextView messageText;
    private TextView termsButton;
    private String termsHtml;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_styles, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        progress = view.findViewById(R.id.progressSpinner);
        messageText = view.findViewById(R.id.my_styles_message);
        termsButton = view.findViewById(R.id.my_styles_terms_button);
        termsButton.setOnClickListener(v -> openTerms());
        view.findViewById(R.id.my_styles_add_button).setOnClickListener(new MyStylesAddClickListener(this));
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyStylesListAdapter(styles, this, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MyStylesLoadMoreScrollListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChapterRepository.getInstance().reset();
        // Set before the requests so scrolling can't start another load while the first page is
        // pending.
        isLoading = true;
        progress.setVisibility(View.VISIBLE);
        // the terms first: a failed request is reported to the terms listener
        ChapterRepository.getInstance().loadTerms(this);
        ChapterRepository.getInstance().loadChapters(this);
    }

    /** The next page of stories. */
    void loadMore() {
        isLoading = true;
        progress.setVisibility(View.VISIBLE);
        ChapterRepository.getInstance().loadChapters(this);
    }

    @Override
    public void onResult(boolean isSuccess, HttpErrorInfo error) {
        // Cleared before the isAdded check, so a late answer doesn't leave loading stuck on.
        isLoading = false;
        if (!isAdded()) {
            return;
        }
        progress.setVisibility(View.GONE);
        if (isSuccess) {
            // The list is rebuilt from everything the repository holds after each load, not
            // appended, and one full refresh of the adapter follows.
            styles.clear();
            List<SocialFeedItem> chapters = ChapterRepository.getInstance().getChapters();
            if (chapters != null) {
                styles.addAll(chapters);
            }
            adapter.notifyDataSetChanged();
            showMessage(styles.isEmpty() ? getString(R.string.my_styles_empty) : null);
        } else {
            showMessage(getString(R.string.my_styles_error));
        }
    }

    @Override
    public void onValue(boolean isSuccess, String value, HttpErrorInfo error) {
        if (!isAdded()) {
            return;
        }
        if (isSuccess) {
            termsHtml = value;
            // Empty or null terms hide the button; termsHtml is still stored.
            termsButton.setVisibility(value != null && !value.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // A terms failure also stops the spinner and shows the error, even while the chapter
            // request may still be running.
            isLoading = false;
            progress.setVisibility(View.GONE);
            showMessage(getString(R.string.my_styles_error));
        }
    }

    private void showMessage(String message) {
        // A null message hides the text view.
        messageText.setText(message);
        messageText.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }

    /** The campaign's terms, in the My Styles web page screen. */
    void openTerms() {
        if (termsHtml != null) {
            // The terms HTML is percent-encoded into a data URL, so characters such as % and #
            // can't break it. Nothing opens until the terms have loaded.
            startActivity(HtmlActivity.createIntent(getActivity(),
                    "data:text/html;charset=utf-8," + android.net.Uri.encode(termsHtml), getString(R.string.my_styles_terms)));
        }
    }
}
