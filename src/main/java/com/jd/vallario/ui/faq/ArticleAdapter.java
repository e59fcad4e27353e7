/*
 * Accordion-style FAQ article list in which one row at a time shows its HTML body. Header taps go
 * through toggleExpanded and a full rebind. A preset article id forces its row open during binding
 * until the first tap clears it. Vote taps show the row's progress overlay and hand the article
 * id, vote and language to OnVotePostListener. The vote state from FaqManager decides which vote
 * icon is disabled.
 */
package com.jd.vallario.ui.faq;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.faq.faqhome.ArticleViewHolder;
import com.scotts.menswear.R;

import faqmodel.Article;

import faq.FaqManager;
import faq.FaqRemoteSource;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Article> items;
    /**
     * -1 means no row is expanded.
     */
    private int expandedPosition = -1;
    /**
     * Id of an article to open on first display; cleared by the first header tap so binding stops
     * forcing that row open.
     */
    private String articleId;
    private FaqManager voteManager;
    private final String language;
    private OnVotePostListener votePostListener;

    public ArticleAdapter(Context context, String language, String articleId, OnVotePostListener listener) {
        this.context = context;
        this.language = language;
        this.articleId = articleId;
        this.votePostListener = listener;
        voteManager = FaqManager.getInstance(FaqRemoteSource.getInstance());
    }

    public void setItems(List<Article> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Example: with row 2 open, tapping row 2 gives -1 (all closed), while tapping row 4 gives 4.
     * The full rebind is needed so the previously open row is redrawn collapsed.
     */
    private void toggleExpanded(int position) {
        articleId = null;
        if (position == expandedPosition) {
            expandedPosition = -1;
        } else
            expandedPosition = position;
        notifyDataSetChanged();
    }

    private void onItemClick(int position, View v) {
        toggleExpanded(position);
    }

    /**
     * The progress overlay shown here is hidden again only when the row is rebound, which resets
     * it to GONE.
     */
    private void onUpVoteClick(final ArticleViewHolder holder, int position, View v) {
        holder.progressLayout.setVisibility(View.VISIBLE);
        postVote("up", position);
    }

    private void onDownVoteClick(final ArticleViewHolder holder, int position, View v) {
        holder.progressLayout.setVisibility(View.VISIBLE);
        postVote("down", position);
    }

    /**
     * The language is passed as the listener's third argument.
     */
    private void postVote(String vote, int adapterPosition) {
        String articleId =   items.get(adapterPosition).getId();
        votePostListener.onVotePost(articleId, vote, language);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Null items give an empty list rather than an error.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_detail_item, parent, false);
        return new ArticleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        if (items != null) {
            Article article2 = items.get(position);
            // Example: if articleId matches the article at position 3, expandedPosition becomes 3
            // while row 3 binds, so that row opens without a tap.
            if (articleId != null && articleId.equals(article2.getId()))
                expandedPosition = position;
            articleViewHolder.position = position;
            articleViewHolder.title.setText(article2.getTitle());
            // The body is wrapped in an HTML document with a light background and black text
            // before it is converted to styled text.
            String htmlAsString = String.format("<html><body bgcolor=\"#F6F6F6\" text=\"#000000\">%s</body></html>", article2.getBody());
            Spanned content;
            // From API 24 the flags overload is used, and 0 selects legacy parsing; older versions
            // only have the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                content = Html.fromHtml(htmlAsString, 0);
            } else {
                content = Html.fromHtml(htmlAsString);
            }
            articleViewHolder.content.setText(content);
            // Needed for links inside the rendered body to respond to taps.
            articleViewHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
            // Collapsed styling is applied first on every bind because holders are recycled;
            // without this reset, a reused holder could keep the expanded look of another row.
            articleViewHolder.contentHolder.setVisibility(View.GONE);
            articleViewHolder.arrowIcon.setImageResource(R.drawable.ic_collapse_icon);
            articleViewHolder.arrowIcon.setVisibility(View.VISIBLE);
            articleViewHolder.header.setBackground(context.getResources().getDrawable(R.drawable.faq_article_item_silver));
            articleViewHolder.title.setTextColor(context.getResources().getColor(android.R.color.black));
            articleViewHolder.title.setTypeface(null, Typeface.NORMAL);
            if (position == expandedPosition) {
                articleViewHolder.contentHolder.setVisibility(View.VISIBLE);
                articleViewHolder.arrowIcon.setImageResource(R.drawable.ic_expand_icon);
                articleViewHolder.header.setBackground(context.getResources().getDrawable(R.drawable.faq_article_item_black));
                articleViewHolder.title.setTextColor(context.getResources().getColor(android.R.color.white));
                articleViewHolder.title.setTypeface(null, Typeface.BOLD);
            }

            String vote = voteManager.getVote(article2.getId());
            // An "up" vote disables the happy icon and a "down" vote the sad one, in any letter
            // case; any other value leaves both icons enabled.
            if (vote.equalsIgnoreCase("up")) {
                articleViewHolder.happyIcon.setImageResource(R.drawable.ic_happy_disable_icon);
                articleViewHolder.sadIcon.setImageResource(R.drawable.ic_sad_icon);
                articleViewHolder.happyIcon.setEnabled(false);
                articleViewHolder.sadIcon.setEnabled(true);
            } else if (vote.equalsIgnoreCase("down")) {
                articleViewHolder.sadIcon.setImageResource(R.drawable.ic_sad_disable_icon);
                articleViewHolder.happyIcon.setImageResource(R.drawable.ic_happy_icon);
                articleViewHolder.happyIcon.setEnabled(true);
                articleViewHolder.sadIcon.setEnabled(false);
            } else {
                articleViewHolder.happyIcon.setImageResource(R.drawable.ic_happy_icon);
                articleViewHolder.sadIcon.setImageResource(R.drawable.ic_sad_icon);
                articleViewHolder.happyIcon.setEnabled(true);
                articleViewHolder.sadIcon.setEnabled(true);
            }

            articleViewHolder.progressLayout.setVisibility(View.GONE);
            // The lambdas capture the position at bind time, which stays correct because every
            // change triggers notifyDataSetChanged and a rebind.
            articleViewHolder.header.setOnClickListener(v -> onItemClick(position, v));
            // Listeners are attached only to enabled icons; a disabled view does not dispatch
            // clicks, so a listener left by an earlier bind does nothing.
            if (articleViewHolder.happyIcon.isEnabled())
                articleViewHolder.happyIcon.setOnClickListener(v -> onUpVoteClick(articleViewHolder, position, v));
            if (articleViewHolder.sadIcon.isEnabled())
                articleViewHolder.sadIcon.setOnClickListener(v -> onDownVoteClick(articleViewHolder, position, v));
        }
    }
}
