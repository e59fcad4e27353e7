/*
 * Shows FAQ categories as cards, each with a title, an icon, up to three article headers and a
 * see-all button. setCategories copies the incoming list without its first entry, and
 * onBindViewHolder fills a card from that copy and wires its clicks. Every click ends in
 * OnSeeAllListener.onSeeAll with the category title, its category name, and either the tapped
 * article's id or null for see all.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.faq.OnSeeAllListener;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import faqmodel.Article;
import faqmodel.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Icons by adapter position: position 0 gets the first drawable, and positions 6 and above
     * have no entry, so their icon is whatever the article loop or a recycled card left.
     */
    private int[] iconIds = {R.drawable.ic_delivery_icon, R.drawable.ic_product_stock_icon,
            R.drawable.ic_returns_icon, R.drawable.ic_giftcard_icon,
            R.drawable.ic_technical_icon, R.drawable.ic_other_icon};

    /**
     * Copy built by setCategories; it stays null until the first non-null list arrives, and while
     * it is null getItemCount returns 0.
     */
    private List<Category> categories;
    private OnSeeAllListener listener;


    public CategoryAdapter(OnSeeAllListener listener) {
        this.listener = listener;
    }

    /**
     * The three article handlers differ only in the index (0, 1 or 2) that they read from the
     * article list captured at bind time.
     */
    private void onFirstArticleClick(Category category, String categoryName, List<Article> articles,
            View v) {
        listener
                .onSeeAll(category.getInfo().getTitle(), categoryName, articles.get(0).getArticleId());
    }

    private void onSecondArticleClick(Category category, String categoryName,
            List<Article> articles, View v) {
        listener
                .onSeeAll(category.getInfo().getTitle(), categoryName, articles.get(1).getArticleId());
    }

    private void onThirdArticleClick(Category category, String categoryName, List<Article> articles,
            View v) {

        listener.onSeeAll(category.getInfo().getTitle(), categoryName, articles.get(2).getArticleId());
    }


    /**
     * Passes null as the article id, unlike the per-article handlers.
     */
    private void onSeeAllClick(Category category, String categoryName, View v) {
        listener.onSeeAll(category.getInfo().getTitle(), categoryName, null);
    }


    @Override public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override public void onBindViewHolder(CategoryViewHolder holder, int position) {

        if (categories != null) {

            final Category category = categories.get(position);
            String categoryName = category.getInfo().getCategoryName();

            holder.categoryName.setText(category.getInfo().getTitle());

            final List<Article> articles = category.getArticles();

            // len may be larger than three, but the switch has no case past 2, so only the first
            // three headers are shown.
            int len = articles.size();

            // Holders are recycled, so all three slots are cleared first. Otherwise a card with
            // fewer articles would keep the text and click handler of an earlier card. Example:
            // one article leaves slots two and three empty and inert.
            holder.firstArticle.setText("");
            holder.firstArticle.setOnClickListener(null);
            holder.secondArticle.setText("");
            holder.secondArticle.setOnClickListener(null);
            holder.thirdArticle.setText("");
            holder.thirdArticle.setOnClickListener(null);

            for (int j = 0; j < len; j++) {
                switch (j) {
                    case 0:
                        holder.firstArticle.setText(articles.get(0).getHeader());

                        holder.firstArticle.setOnClickListener(
                                v -> onFirstArticleClick(category, categoryName, articles, v));

                        break;
                    case 1:
                        // The icons set in cases 1 and 2 are replaced below whenever position has
                        // an entry in iconIds.
                        holder.categoryIcon.setImageResource(R.drawable.ic_product_stock_icon);

                        holder.secondArticle.setText(articles.get(1).getHeader());

                        holder.secondArticle.setOnClickListener(
                                v -> onSecondArticleClick(category, categoryName, articles, v));

                        break;
                    case 2:
                        holder.categoryIcon.setImageResource(R.drawable.ic_returns_icon);

                        holder.thirdArticle.setText(articles.get(2).getHeader());

                        holder.thirdArticle.setOnClickListener(
                                v -> onThirdArticleClick(category, categoryName, articles, v));

                        break;
                }
            }

            // Guards the array read: with six icons, position 5 is the last one to get an icon.
            if (iconIds.length > position) {
                holder.categoryIcon.setImageResource(iconIds[position]);
            }

            // See all is wired on every bind, however many articles the category has.
            holder.seeAllButton.setOnClickListener(
                    v -> onSeeAllClick(category, categoryName, v));
        }
    }

    @Override public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_category_item,
                parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(v);

        return holder;
    }

    /**
     * A null list leaves the previous copy in place. No change notification is sent, so an adapter
     * already on screen keeps its old rows until it is rebound. Example: [A, B, C] becomes [B, C],
     * and a one-entry list gives an empty copy.
     */
    public void setCategories(List<Category> categories) {
        if (categories != null) {
            this.categories = new ArrayList<>();
            // The first category is skipped.
            for (int i = 0; i < categories.size(); i++) {
                if (i != 0) {
                    this.categories.add(categories.get(i));
                }
            }
        }
    }

    /**
     * Holds one card's views for this adapter's bind code.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView categoryName;
        private CustomTextView firstArticle;
        private CustomTextView secondArticle;
        private CustomTextView thirdArticle;
        private ImageView categoryIcon;
        private CustomButton seeAllButton;

        public CategoryViewHolder(View view) {
            super(view);
            categoryName = (CustomTextView) view.findViewById(R.id.category_name);
            firstArticle = (CustomTextView) view.findViewById(R.id.faq_article_1);
            secondArticle = (CustomTextView) view.findViewById(R.id.faq_article_2);
            thirdArticle = (CustomTextView) view.findViewById(R.id.faq_article_3);
            seeAllButton = (CustomButton) view.findViewById(R.id.see_all_button);
            categoryIcon = (ImageView) view.findViewById(R.id.category_imageview);
        }
    }
}
