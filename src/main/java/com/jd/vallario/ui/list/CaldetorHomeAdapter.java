/*
 * Feeds a RecyclerView of inspiration images and chooses medium or large square images once, from
 * the screen density passed in. Binding loads each item's image and shows its like count when that
 * count is positive. It also installs a click handler that collects the item's product ids and
 * hands them, with an image link, to the CaldetorImageListener.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.ImageLoader;
import app.inspiration.model.InspirationItem;
import app.inspiration.model.ProductWrapper;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

public class CaldetorHomeAdapter extends RecyclerView.Adapter<CaldetorHomeAdapter.ViewHolder> {
    private List<InspirationItem> items;
    private CaldetorImageListener listener;
    private Context context;
    private boolean useLargeImages = true;

    public CaldetorHomeAdapter(Context context, int dpi, List<InspirationItem> items, CaldetorImageListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        // DENSITY_HIGH is 240 dpi, so a 240 dpi screen gets medium images and a 320 dpi screen
        // keeps large ones.
        if (dpi <= DisplayMetrics.DENSITY_HIGH) {
           useLargeImages = false;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InspirationItem item = items.get(position);
        String imageUrl;

        if (useLargeImages) {
            imageUrl = item.getMedia().getLargeSquare().getLink();
        } else {
            imageUrl = item.getMedia().getMediumSquare().getLink();
        }

        // A null or empty link skips loading, leaving whatever the ImageView already holds.
        if(imageUrl != null && !imageUrl.isEmpty()) {
            ImageLoader.loadContextImage(context, imageUrl, holder.image);
        }

        // Captured so the click handler can reuse the medium link on lower-density screens.
        final String fallbackUrl = imageUrl;

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> skuList = new ArrayList<>();
                // The list always starts with the literal "sku=" entry, followed by each non-null
                // product id; an item with products A and B gives ["sku=", "A", "B"].
                skuList.add("sku=");
                for (ProductWrapper pw : item.getProducts()) {
                    String sku = pw.getMetadata().getProductId();
                    if (sku != null) {
                        skuList.add(sku);
                    }
                }
                String imageUrl;
                // Large-image screens send the extra-large square link on click; others send the
                // link already bound.
                if (useLargeImages) {
                    imageUrl = item.getMedia().getExtraLargeSquare().getLink();
                } else {
                    imageUrl = fallbackUrl;
                }
                listener.onProductClicked(imageUrl, skuList);
            }
        });

        {
            long likesValue = item.getSource().getLikeCount();
            // Both branches set visibility because holders are recycled; a count of 0 hides a
            // likes layout that an earlier item may have shown.
            if (likesValue > 0) {
                holder.likesValue.setText(String.valueOf(likesValue));
                holder.likesLayout.setVisibility(View.VISIBLE);
            } else {
                holder.likesLayout.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.caldetor_home_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private LinearLayout likesLayout;
        private CustomTextView likesValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(com.scotts.menswear.R.id.image);
            likesLayout = itemView.findViewById(R.id.likes_layout);
            likesValue = itemView.findViewById(R.id.likes_value);
        }
    }

    /**
     * Callback for image taps; onProductClicked receives the hero image link and the sku list
     * built in onBindViewHolder.
     */
    public interface CaldetorImageListener {
        void onProductClicked(String productHeroImageUrl, List<String> productSkus);
        void onListUpdated();
    }
}
