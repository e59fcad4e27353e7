package com.jd.vallario.ui.faq.faqhome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public class ArticleViewHolder extends RecyclerView.ViewHolder {

    public CustomTextView header;
    public TextView content;
    public ImageView arrowIv;
    public ImageView sadIv;
    public ImageView happyIv;
    public View headerLayout;
    public View articleLayout;
    public FrameLayout progressLayout;
    public int pos;

    public ArticleViewHolder(View view) {
        super(view);

        articleLayout = view.findViewById(R.id.article_content_holder);
        headerLayout = view.findViewById(R.id.header);
        header = (CustomTextView) view.findViewById(R.id.article_title);
        content = (TextView) view.findViewById(R.id.article_content);
        arrowIv = (ImageView) view.findViewById(R.id.arrow_imageview);
        happyIv = (ImageView) view.findViewById(R.id.happy_imageview);
        sadIv = (ImageView) view.findViewById(R.id.sad_imageview);
        progressLayout = (FrameLayout) view.findViewById(R.id.progress_layout);
    }
}
