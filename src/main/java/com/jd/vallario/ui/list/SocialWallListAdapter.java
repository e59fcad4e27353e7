/*
 * Binds each social wall chapter to a list row: the author text, an icon for the chapter's view
 * type, a basket button shown only when the chapter has navigation, and the chapter's first image
 * fetched as a bitmap through Glide. Request options are built once in the constructor and reused
 * on every bind. Each holder keeps the Glide target of its last load. Binding first clears that
 * target, then starts a new load whose result is drawn into the row's image view. Row taps and
 * basket taps go to the listener with the bound position.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.jd.vallario.ui.customviews.image.DynamicImageView;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.entities.socialwall.Chapter;
import com.vallario.domain.entities.socialwall.Image;
import com.scotts.menswear.R;

import java.util.List;

import app.imageviewer.BitmapTarget;
import app.imageviewer.BitmapUtils;

import listener.SocialWallListener;

/**
 * Adapter to handle the population of the social wall RecyclerView
 */
public class SocialWallListAdapter extends RecyclerView.Adapter<SocialWallListAdapter.ViewHolder> {

    /**
     * Used both as the Glide request scope and to look up drawables and resources.
     */
    private Context context;

    private RequestOptions requestOptions;

    private SocialWallListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder  {
        private DynamicImageView image;
        private CustomTextView author;
        private ImageView socialNetworkImage;
        private ImageButton addToBasket;
        /**
         * Target of the most recent bitmap load into this row; null until the holder is first
         * bound.
         */
        private BitmapTarget<Bitmap> imageTarget;

        public ViewHolder(View view) {
            super(view);
            image = (DynamicImageView) view.findViewById(R.id.social_wall_list_item_image);
            author = (CustomTextView) view.findViewById(R.id.social_wall_list_item_author);
            socialNetworkImage = (ImageView) view.findViewById(R.id.social_wall_list_item_social_network_image);
            addToBasket = (ImageButton)view.findViewById(R.id.social_wall_add_to_basket);
        }

    }

    private List<Chapter> chapters = null;

    public SocialWallListAdapter(Context context, List<Chapter> chapters, SocialWallListener listener) {
        this.listener = listener;
        this.context = context;
        this.chapters = chapters;
        // One shared set of options: cache the resource on disk, re-encode it as JPEG at quality
        // 80, decode at ARGB_8888, and skip both transformations and animations.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .encodeQuality(80)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontTransform()
                .dontAnimate();
    }

    @NonNull
    @Override
    public SocialWallListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.social_wall_list_item, parent, false);
        return new SocialWallListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialWallListAdapter.ViewHolder holder, final int position) {
        Chapter chapter =  chapters.get(position);

        // Stays an empty string when the chapter has no images; otherwise only the first image's
        // resized URL is used.
        String imageUrl = "";
        if (chapter.getImages().size() != 0) {
            Image image = chapter.getImages().get(0);
            imageUrl = image.getResizedImageURL();
        }
        // A recycled holder may still have a load running for its previous chapter. Clearing its
        // target cancels that request, so a late bitmap from the old chapter cannot replace this
        // chapter's image.
        if (holder.imageTarget != null) {
            Glide.with(context).clear(holder.imageTarget);
        }

        String author = chapter.getAuthor();
        // A null author hides the text view rather than showing empty text.
        if(author != null) {
            holder.author.setText(author);
            holder.author.setVisibility(View.VISIBLE);
        } else {
            holder.author.setVisibility(View.GONE);
        }

        String viewType = chapter.getViewType();
        // Only the three social view types set an icon here, and other values set none. The view
        // type must not be null, because a switch on a null String throws NullPointerException.
        switch (viewType) {
            case "social-twitter":
                holder.socialNetworkImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.twitter_dark, null));
                break;
            case "social-instagram":
                holder.socialNetworkImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.instagram_dark, null));
                break;
            case "social-facebook":
                holder.socialNetworkImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.facebook_dark, null));
                break;
        }

        // into() returns the target it was given; storing it lets the next bind of this holder
        // clear this load.
        holder.imageTarget = Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(imageUrl)
                .into(new BitmapTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(
                                  Bitmap resource,
                                  Transition<? super Bitmap> transition) {

                              // Runs when the bitmap is ready and wraps it in a drawable built
                              // with the context's resources.
                              holder.image.setImageDrawable(BitmapUtils.toDrawable(resource, context.getResources()));

                          }

                      }
                );

        // The basket button is visible only when the chapter has navigation.
        holder.addToBasket.setVisibility(chapter.getNavigation() == null ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound, not re-read at tap time.
                listener.onItemClicked(position);
            }
        });

        holder.addToBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddToBasketClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

}
