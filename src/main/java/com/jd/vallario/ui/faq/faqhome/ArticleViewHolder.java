/*
 * Caches the views of one FAQ article row (title, content, arrow, two voting icons, header,
 * content holder and progress layout), looked up once so binding code can reach them through
 * public fields.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public class ArticleViewHolder extends RecyclerView.ViewHolder {

    public CustomTextView title;
    public TextView content;
    public ImageView arrowIcon;
    public ImageView sadIcon;
    public ImageView happyIcon;
    public View header;
    public View contentHolder;
    public FrameLayout progressLayout;
    /**
     * Not set here; binding code fills it in.
     */
    public int position;

    public ArticleViewHolder(View view) {
        super(view);

        // Each lookup assumes the inflated layout has these ids, and each cast throws during
        // construction if a view has another type.
        contentHolder = view.findViewById(R.id.article_content_holder);
        header = view.findViewById(R.id.header);
        title = (CustomTextView) view.findViewById(R.id.article_title);
        content = (TextView) view.findViewById(R.id.article_content);
        arrowIcon = (ImageView) view.findViewById(R.id.arrow_imageview);
        happyIcon = (ImageView) view.findViewById(R.id.happy_imageview);
        sadIcon = (ImageView) view.findViewById(R.id.sad_imageview);
        progressLayout = (FrameLayout) view.findViewById(R.id.progress_layout);
    }
}
