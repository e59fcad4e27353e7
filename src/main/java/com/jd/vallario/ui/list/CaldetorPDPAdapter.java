/*
 * Lays inspiration items out as a two-column grid inside a RecyclerView, each row holding one left
 * and one right image. The constructor picks medium or large images from the fragment's density
 * and splits the items once, by index, into left and right columns. onBindViewHolder then draws
 * row n from both columns through bindItem. bindItem loads the image, sets the likes and wires a
 * click that sends product ids and an image link to the CaldetorImageListener.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.ImageLoader;
import app.inspiration.model.InspirationItem;
import app.inspiration.model.ProductWrapper;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

public class CaldetorPDPAdapter extends RecyclerView.Adapter<CaldetorPDPAdapter.ViewHolder> {
    private Fragment fragment;
    private List<InspirationItem> items;
    private List<InspirationItem> leftItems;
    private List<InspirationItem> rightItems;
    private CaldetorImageListener listener;
    /**
     * Set once in the constructor; false at 240 dpi or below, matching
     * DisplayMetrics.DENSITY_HIGH.
     */
    private boolean useLargeImages = true;

    public CaldetorPDPAdapter(Fragment fragment, List<InspirationItem> items, CaldetorImageListener listener) {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;

        int dpi = fragment.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= 240) {
            useLargeImages = false;
        }

        splitItems();
    }

    /**
     * Shared by both halves of a row; left picks which trio of views in the holder receives the
     * item.
     */
    private void bindItem(@NonNull ViewHolder holder, InspirationItem item, boolean left) {
        ImageView image;
        CustomTextView likesValue;
        LinearLayout likesLayout;

        if (left) {
            image = holder.imageLeft;
            likesValue = holder.likesValueLeft;
            likesLayout = holder.likesLayoutLeft;
        } else {
            image = holder.imageRight;
            likesValue = holder.likesValueRight;
            likesLayout = holder.likesLayoutRight;
        }

        String imageUrl;

        if (useLargeImages) {
            imageUrl = item.getMedia().getLargeSquare().getLink();
        } else {
            imageUrl = item.getMedia().getMediumSquare().getLink();
        }

        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageLoader.loadFragmentImage(fragment, imageUrl, image);
        }

        // Kept for the click handler, which sends this link when large images are off.
        final String fallbackUrl = imageUrl;

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> skuList = new ArrayList<>();
                // The first entry is the literal "sku=", followed by every non-null product id in
                // order.
                skuList.add("sku=");
                for (ProductWrapper pw : item.getProducts()) {
                    String sku = pw.getMetadata().getProductId();
                    if (sku != null) {
                        skuList.add(sku);
                    }
                }
                String imageUrl;
                if (useLargeImages) {
                    imageUrl = item.getMedia().getExtraLargeSquare().getLink();
                } else {
                    imageUrl = fallbackUrl;
                }
                listener.onProductClicked(imageUrl, skuList);
            }
        });

        {
            long likesValueNum = item.getSource().getLikeCount();
            // Visibility is set in both branches because a recycled row may still show likes from
            // a previous item.
            if (likesValueNum > 0) {
                likesValue.setText(String.valueOf(likesValueNum));
                likesLayout.setVisibility(View.VISIBLE);
            } else {
                likesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Even indices go left and odd ones go right, so five items give left [0, 2, 4] and right [1,
     * 3]. This runs only in the constructor, so later changes to items do not reach the columns.
     */
    private void splitItems() {
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            InspirationItem item = items.get(i);

            // alternate items between the left and right columns
            if ((i % 2) == 0) {
                leftItems.add(item);
            } else {
                rightItems.add(item);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Row n pairs leftItems[n] with rightItems[n]; with five items, row 2 has item 4 on the
        // left and an empty right side.
        if (position < leftItems.size()) {
            InspirationItem item = leftItems.get(position);
            bindItem(holder, item, true);
        }
        if (position < rightItems.size()) {
            InspirationItem item = rightItems.get(position);
            bindItem(holder, item, false);
        } else {
            // The right side is cleared explicitly so that a recycled row does not keep the
            // previous item's image, click handler or likes.
            holder.imageRight.setImageDrawable(null);
            holder.imageRight.setOnClickListener(null);
            holder.likesLayoutRight.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.caldetor_pdp_viewpager_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The left column is never shorter than the right, so its size is the row count,
        // ceil(n/2): 3 rows for 5 items and 0 rows for none.
        return leftItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageLeft;
        private LinearLayout likesLayoutLeft;
        private CustomTextView likesValueLeft;
        private ImageView imageRight;
        private LinearLayout likesLayoutRight;
        private CustomTextView likesValueRight;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageLeft = itemView.findViewById(R.id.image_left);
            likesLayoutLeft = itemView.findViewById(R.id.likes_layout_left);
            likesValueLeft = itemView.findViewById(R.id.likes_value_left);

            imageRight = itemView.findViewById(R.id.image_right);
            likesLayoutRight = itemView.findViewById(R.id.likes_layout_right);
            likesValueRight = itemView.findViewById(R.id.likes_value_right);
        }
    }

    /**
     * Unlike the home adapter's listener, this one receives the skus as an ArrayList.
     */
    public interface CaldetorImageListener {
        void onProductClicked(String productHeroImageUrl, ArrayList<String> productSkus);
    }
}
