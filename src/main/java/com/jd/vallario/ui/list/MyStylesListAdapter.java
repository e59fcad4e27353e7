/*
 * Shows one image per SocialFeedItem, loading each item's image URL into a black-backed ImageView
 * through ImageLoader with the context given to the constructor.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scotts.menswear.R;

import java.util.List;

import app.imageviewer.ImageLoader;

import app.social.SocialFeedItem;

import styles.StyleClickListener;

public class MyStylesListAdapter extends RecyclerView.Adapter<MyStylesListAdapter.ViewHolder> {

    private List<SocialFeedItem> styles;
    /**
     * Context passed to ImageLoader for every load; the adapter holds it for its whole lifetime.
     */
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView styleImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.styleImage = (ImageView) itemView.findViewById(R.id.my_style_image);
        }
    }

    private StyleClickListener listener;

    public MyStylesListAdapter(List<SocialFeedItem> styles, StyleClickListener listener, Context context) {
        this.styles = styles;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public MyStylesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.my_style_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyStylesListAdapter.ViewHolder holder, int position) {
        String imageUrl = styles.get(position).getImageUrl();
        // The black background shows while an image loads, and stays when an item has no URL.
        holder.styleImage.setBackgroundColor(Color.BLACK);

        if (imageUrl != null) {
            // Clears the drawable before loading so a recycled holder does not show the previous
            // item's image until the new one arrives.
            holder.styleImage.setImageDrawable(null);
            ImageLoader.loadContextImage(context, imageUrl, holder.styleImage);
        } else {
            holder.styleImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, since size() is called on it directly.
        return styles.size();
    }
}
