/*
 * FAQ detail panel that inflates a title and a vertical RecyclerView backed by ArticleAdapter.
 * showArticles fills the title and list and records the listener that receives votes, which this
 * view relays from the adapter. setArticleID rebuilds the adapter with an article to pre-expand
 * and reuses any articles already shown.
 */
package com.jd.vallario.ui.faq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scotts.menswear.R;

import faqmodel.Article;

import settings.AppSettings;

import java.util.List;

public class CustomArticleView extends LinearLayout implements OnVotePostListener {

    private ArticleAdapter adapter;
    private TextView titleView;
    private String articleId;
    private OnVotePostListener votePostListener;
    private List<Article> articles;

    public CustomArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    /**
     * Relays to the listener stored by showArticles; a vote before that call reaches a null
     * listener.
     */
    @Override
    public void onVotePost(String articleId, String vote, String dataArticleId) {
        votePostListener.onVotePost(articleId, vote, dataArticleId);
    }

    public void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fragment_faqdetail, this, true);
        RecyclerView rvArticle = findViewById(R.id.recyclerview);
        titleView = findViewById(R.id.faqtextview);
        String language = AppSettings.getLanguage(context);
        // articleId is still null during construction, so this first adapter opens no row.
        adapter = new ArticleAdapter(getContext(), language, articleId, this::onVotePost);
        rvArticle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvArticle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    public void showArticles(String title, List<Article> articles, OnVotePostListener listener) {
        titleView.setText(title);
        this.votePostListener = listener;
        this.articles = articles;
        adapter.setItems(articles);
    }

    /**
     * The adapter takes the article id only in its constructor, so a new adapter is built and
     * attached to apply it, reusing the stored articles if any.
     */
    public void setArticleID(String articleID) {
        this.articleId = articleID;
        RecyclerView rvArticle = findViewById(R.id.recyclerview);
        adapter = new ArticleAdapter(getContext(), AppSettings.getLanguage(getContext()), articleId, this::onVotePost);
        if (articles != null) {
            adapter.setItems(articles);
        }
        rvArticle.setAdapter(adapter);
    }
}
