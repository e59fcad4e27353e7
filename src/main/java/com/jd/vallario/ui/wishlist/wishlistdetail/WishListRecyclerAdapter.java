/*
 * Shows each wishlist entry as a row with image, name, optional size, optional price and an
 * add-to-basket button, and passes taps to an ItemListener. The holder wires row taps and the
 * remove button once when it is created, and reports the adapter position. onBindViewHolder
 * attaches the add-to-basket handler with the bound product on every bind. The viewType fixed at
 * construction sets the image container height.
 */
package com.jd.vallario.ui.wishlist.wishlistdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;
import app.product.model.Product2;
import app.wishlist.WishlistProductEntry;

import com.scotts.menswear.R;

import common.AppSettings;

import java.util.List;
import java.util.Locale;

import pricing.PriceFormatter;

public class WishListRecyclerAdapter
extends RecyclerView.Adapter<WishListRecyclerAdapter.WishListItemHolder> {
    private Context context;
    private ItemListener listener;
    /**
     * Kept as passed, not copied. Count and binding read it directly, so the adapter must be
     * notified after the list changes.
     */
    private List<WishlistProductEntry> items = null;
    /**
     * Chooses the image height in onBindViewHolder; it does not depend on the type RecyclerView
     * passes to onCreateViewHolder.
     */
    private int viewType;

    public WishListRecyclerAdapter(Context context, List<WishlistProductEntry> list, ItemListener itemListener, int viewType) {
        this.context = context;
        this.items = list;
        this.listener = itemListener;
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(WishListItemHolder wishListItemHolder, int position) {
        final Product2 product2 = this.items.get(position).getProduct();
        // Screens above 240 dpi ask the URL builder for the high-density image.
        boolean highDensity = this.context.getResources().getDisplayMetrics().densityDpi > 240;
        String imageUrl = new ImageUrlBuilder(product2.getResizedMainImage(), highDensity, true).build();
        // Clears the image first so a recycled row does not keep showing the previous item's
        // picture.
        wishListItemHolder.imageView.setImageDrawable(null);
        ImageLoader.loadContextImage(this.context, imageUrl, wishListItemHolder.imageView);
        wishListItemHolder.nameView.setText(product2.getName());
        // 8 and 0 are View.GONE and View.VISIBLE; a null size hides the size line so it takes no
        // space.
        if (product2.getSize() == null) {
            wishListItemHolder.sizeView.setVisibility(8);
        } else {
            wishListItemHolder.sizeView.setText(this.context.getResources().getString(R.string.order_summary_list_item_size_text) + " " + product2.getSize());
            wishListItemHolder.sizeView.setVisibility(0);
        }
        if (product2.getPrice() != null) {
            // Formatted with the device's default locale.
            wishListItemHolder.priceView.setText(PriceFormatter.format(this.context, product2.getPrice().getAmount(), product2.getPrice().getCurrency(), false, Locale.getDefault()));
            wishListItemHolder.priceView.setVisibility(0);
        } else {
            wishListItemHolder.priceView.setVisibility(8);
        }
        // Set again on each bind so the click sends the product now shown in this row.
        wishListItemHolder.addToBasketButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                WishListRecyclerAdapter.this.listener.onAddToBasketClick(product2);
            }
        });
        // Changes the existing params object in place. Types 1, 2, 4, 5 and 6 map to 400, 172,
        // 145, 200 and 170 scaled dp, and any other type keeps the layout's height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wishListItemHolder.imageContainer.getLayoutParams();
        int viewType = this.viewType;
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 4) {
                    if (viewType != 5) {
                        if (viewType == 6) {
                            layoutParams.height = AppSettings.scaleDp(170);
                        }
                    } else {
                        layoutParams.height = AppSettings.scaleDp(200);
                    }
                } else {
                    layoutParams.height = AppSettings.scaleDp(145);
                }
            } else {
                layoutParams.height = AppSettings.scaleDp(172);
            }
        } else {
            layoutParams.height = AppSettings.scaleDp(400);
        }
    }

    @Override
    public WishListItemHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wishlist_list_item, viewGroup, false);
        return new WishListItemHolder(view, this.listener);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static interface ItemListener {
        public void onRemoveClick(int position);

        public void onItemClick(int position);

        public void onAddToBasketClick(Product2 product);
    }

    /**
     * Looks up the row views once and turns taps into listener calls with the adapter position.
     * That position is RecyclerView.NO_POSITION (-1) if the row is tapped after it stops being
     * bound to an item.
     */
    public static class WishListItemHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener {
        private ItemListener listener;
        private ImageView imageView;
        private LinearLayout imageContainer;
        private TextView nameView;
        private TextView sizeView;
        private TextView priceView;
        private ImageButton addToBasketButton;
        private ImageButton removeButton;

        public WishListItemHolder(View view, ItemListener itemListener) {
            super(view);
            // Makes the whole row clickable so taps outside the buttons reach onClick.
            view.setClickable(true);
            view.setOnClickListener(this);
            this.listener = itemListener;
            this.imageView = (ImageView) view.findViewById(com.scotts.menswear.R.id.image);
            this.imageContainer = (LinearLayout) view.findViewById(R.id.image_container);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.sizeView = (TextView) view.findViewById(R.id.size);
            this.priceView = (TextView) view.findViewById(R.id.price);
            this.addToBasketButton = (ImageButton) view.findViewById(R.id.add_to_basket);
            this.removeButton = (ImageButton) view.findViewById(R.id.wishlist_item_remove_button);
            this.removeButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View clicked) {
                    WishListItemHolder.this.listener.onRemoveClick(WishListItemHolder.this.getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            this.listener.onItemClick(this.getAdapterPosition());
        }
    }

}
