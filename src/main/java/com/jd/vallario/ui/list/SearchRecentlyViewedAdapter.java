/*
 * Binds recently viewed products into product list rows: image, name, prices, rating, a
 * brand-connected badge, and quick buy and wishlist buttons. Clicks on the image, quick buy and
 * wishlist button report the product's SKU through SearchRecentlyViewedCallback. Two states fixed
 * at construction (whether images suit the screen density, and whether today is the session's
 * loyalty day) work with the mutable quick-buy flag and layout type to shape each bind. Any
 * exception during a bind is recorded rather than thrown.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import app.util2.AppUtils;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import settings.AppSettings;

import util.DateUtils;

import pricing.PriceFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchRecentlyViewedAdapter extends RecyclerView.Adapter<SearchRecentlyViewedAdapter.ViewHolder> {

    private List<Product2> products = null;
    private final Context context;

    /**
     * Turned off in the constructor for screens at or below DENSITY_HIGH, then handed to
     * ImageUrlBuilder on each bind.
     */
    private boolean showImages = true;
    private SearchRecentlyViewedCallback callback;
    /**
     * Only matters for brand-connected products, whose quick buy button is disabled while this is
     * false.
     */
    private boolean quickBuyEnabled = false;
    /**
     * Selects the image container height on each bind; see the switch in onBindViewHolder.
     */
    private int layoutType;
    private boolean loyaltyActive;

    public SearchRecentlyViewedAdapter(Context context, int densityDpi, List<Product2> results, SearchRecentlyViewedCallback listern, int layoutType, boolean quickEnabled) {

        this.context = context;
        this.products = results;
        this.callback = listern;
        setLayoutType(layoutType);
        // Computed once: loyalty pricing is active only when the session provider's date setting
        // falls on the current day, as DateUtils.isSameDay judges it, so an adapter kept past
        // midnight keeps the earlier answer.
        Date loyaltyDate = ServiceFactory.createSessionProvider().getDateSetting();
        Calendar cal = Calendar.getInstance();
        loyaltyActive  = DateUtils.isSameDay(loyaltyDate, cal.getTime());
        if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            showImages = false;
        }
        quickBuyEnabled = quickEnabled;

    }

    /**
     * Writes the loyalty-formatted prices. With a sale price, the normal price is struck through
     * and the sale price is shown beside it; without one, the sale view is hidden.
     */
    private static void setPriceText(ViewHolder holder, String price, String formattedSalePrice) {

        // Normal price.
        holder.price.setVisibility(View.VISIBLE);
        if (formattedSalePrice != null) {
            holder.price.setText(price);
            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.salePrice.setText(formattedSalePrice);
            holder.salePrice.setVisibility(View.VISIBLE);
        } else {
            // Clearing all paint flags removes any strike-through left over from a recycled row
            // that had a sale price.
            holder.price.setPaintFlags(0);
            holder.price.setText(price);
            holder.salePrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any failure while binding is recorded through AppUtils.recordException2, and the row
        // stays as far as it got, so one bad product does not crash the list.
        try {
            Product2 product = products.get(position);

            if (product != null) {
                ImageUrlBuilder urlBuilder = new ImageUrlBuilder(product.getResizedMainImage(), product.getResizedImages(), context, showImages, 1.0F);

                if (urlBuilder.getUrl() != null && !urlBuilder.getUrl().isEmpty()) {
                    // Clearing first stops a recycled view from showing the previous product's
                    // image while the new one loads; with no URL, the old drawable is left in
                    // place.
                    holder.image.setImageDrawable(null);
                    ImageLoader.loadContextImage(holder.image.getContext(), urlBuilder.getUrl(), holder.image);
                }

                String name = product.getName();
                holder.name.setText(name);

                String price = product.getPrice().getAmount();
                String currencyCode = product.getPrice().getCurrency();

                String salePrice = null;

                // A previous price counts only when it is present and non-empty.
                if (product.getPreviousPrice() != null && !TextUtils.isEmpty(product.getPreviousPrice().getAmount())) {
                    salePrice = product.getPreviousPrice().getAmount();
                }

                // Without a currency code neither branch runs, and the price views keep what they
                // held.
                if (currencyCode != null) {
                    // With a previous price, the salePrice view gets the formatted current price
                    // and the price view gets the formatted previous price, struck through.
                    // Example: a current amount of 40 and a previous amount of 60 put 60, struck
                    // through, in price and 40 in salePrice.
                    if (salePrice != null) {
                        String formattedSalePrice = PriceFormatter.format(holder.salePrice.getContext(), price, currencyCode, false, Locale.getDefault());
                        holder.salePrice.setText(formattedSalePrice);

                        String formattedPrice = PriceFormatter.format(holder.price.getContext(), salePrice, currencyCode, false, Locale.getDefault());
                        holder.price.setText(formattedPrice);
                        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.price.setTypeface(null, Typeface.NORMAL);
                    } else if (price != null) {
                        holder.salePrice.setText(null);
                        // Only the strike-through bit is cleared here, so other paint flags are
                        // kept.
                        holder.price.setPaintFlags(holder.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        String formattedPrice = PriceFormatter.format(holder.price.getContext(), price, currencyCode, false, Locale.getDefault());
                        holder.price.setText(formattedPrice);
                    }
                }

                // A rounded rating of zero hides the bar but keeps its space (INVISIBLE);
                // otherwise the bar is set to the rounded whole value.
                if (product.getRating() != null) {
                    int ratingValue = product.getRating().getRoundedValue();

                    if (ratingValue == 0) {
                        holder.rating.setVisibility(View.INVISIBLE);
                    } else {
                        holder.rating.setRating(ratingValue);
                    }
                }

                // Captured once, so each click listener below reports the SKU of the product bound
                // at this moment.
                final String sku = product.getSku();

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        callback.onViewProduct(sku);
                    }
                });

                if (product.isNikeConnectedProduct()) {
                    holder.brandConnected.setVisibility(View.VISIBLE);
                } else {
                    holder.brandConnected.setVisibility(View.GONE);
                }

                // Quick buy is disabled only for a brand-connected product while quickBuyEnabled
                // is false; every other row gets an enabled button.
                if (product.isNikeConnectedProduct() && !quickBuyEnabled) {
                    holder.quickBuyButton.setClickable(false);
                    holder.quickBuyButton.setEnabled(false);
                } else {
                    holder.quickBuyButton.setClickable(true);
                    holder.quickBuyButton.setEnabled(true);
                }

                holder.quickBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onQuickBuyClick(sku);
                    }
                });

                holder.wishlistButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onWishlistClick(sku);
                    }
                });

                // The cast holds only if the image container's parent is a LinearLayout.
                LinearLayout.LayoutParams params;
                params = (LinearLayout.LayoutParams) holder.imageContainer.getLayoutParams();

                // Image container height depends on the list layout type
                switch (layoutType) {
                    // Layout types 1, 2, 4, 5 and 6 set a fixed height in dp converted to pixels
                    // (type 1 gives 400 dp); any other type leaves the height the container
                    // already had.
                    case 1:
                        params.height = AppSettings.dpToPx(400);
                        break;
                    case 2:
                        params.height = AppSettings.dpToPx(172);
                        break;
                    case 6:
                        params.height = AppSettings.dpToPx(170);
                        break;
                    case 5:
                        params.height = AppSettings.dpToPx(200);
                        break;
                    case 4:
                        params.height = AppSettings.dpToPx(145);
                        break;
                }

                // The prefix is the loyalty name and the loyalty price text, joined by a single
                // space.
                Resources rs = context.getResources();
                String loyaltyPreText = rs.getString(R.string.loyalty_name);
                loyaltyPreText = loyaltyPreText + " ";
                loyaltyPreText = loyaltyPreText + rs.getString(R.string.loyalty_price_text);

                // When the formatter calls back, setPriceText rewrites the price and sale price
                // views, so loyalty-aware values can replace what the currency branch above wrote.
                PriceFormatter.formatLoyaltyPrice(context, product, loyaltyActive, loyaltyPreText, (formPrice, formSalePrice) -> {
                    setPriceText(holder, formPrice, formSalePrice);
                }, Locale.getDefault());
            }
        } catch (Exception e) {
            AppUtils.recordException2(e, true);
        }
    }

    @Override
    public int getItemCount() {
        // The product list must be non-null; its size is the row count.
        return products.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false);
        ViewHolder holder = new ViewHolder(layout);

        return holder;
    }

    /**
     * Set quick buy state for nike connected products and refresh the list
     *
     * @param state quick buy enabled state
     */
    public void setQuickBuyEnabled(boolean state) {
        quickBuyEnabled = state;
        // Rebinding every row re-applies the quick buy enabled state in onBindViewHolder.
        notifyDataSetChanged();
    }


    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    public void setLayoutType(int type) {
        layoutType = type;
    }

    /**
     * Holds the views of one product_list_item row, looked up once when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private CustomTextView name;
        private CustomTextView price;
        private CustomTextView salePrice;
        private RatingBar rating;
        private CustomButton quickBuyButton;
        private RelativeLayout imageContainer;
        private RelativeLayout quickBuyLayout;
        private ImageView wishlistButton;
        private ImageView brandConnected;

        public ViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.product_list_item_image);
            name = (CustomTextView) view.findViewById(R.id.product_list_item_name);
            price = (CustomTextView) view.findViewById(R.id.product_list_item_price);
            salePrice = (CustomTextView) view.findViewById(R.id.product_list_item_sale_price);
            rating = (RatingBar) view.findViewById(R.id.product_list_rating);
            quickBuyButton = (CustomButton) view.findViewById(R.id.product_quick_buy_button);
            imageContainer = (RelativeLayout) view.findViewById(R.id.image_container);
            quickBuyLayout = (RelativeLayout) view.findViewById(R.id.product_quick_buy_layout);
            wishlistButton = (ImageView) view.findViewById(R.id.product_list_wishlist_button);
            brandConnected = (ImageView) view.findViewById(R.id.product_brand_connected);
        }
    }

    /**
     * Each method receives the SKU of the clicked product.
     */
    public interface SearchRecentlyViewedCallback {

        void onViewProduct(String code);

        void onWishlistClick(String sku);

        void onQuickBuyClick(String sku);
    }
}
