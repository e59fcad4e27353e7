/*
 * RecyclerView adapter that renders a product listing as one banner header row at position 0
 * followed by one row per product. The banner row binds the title, the slogan and the first image
 * link of the first banner. Each product row binds its image, name, prices through the loyalty
 * price formatter, rating, badge, quick-buy and wishlist buttons and tag messages, and forwards
 * taps to the ProductListListener. View types are 0 for the banner and 1 for products, and product
 * positions are offset by one throughout. updateItems notifies only an appended range, while
 * clearItems and setClickEnabled rebind every row.
 */
package com.jd.vallario.ui.productListing;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;

import app.model.search.Banner2;
import app.model.search.Link2;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jd.vallario.ui.taggstar.TaggStarView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.scotts.menswear.R;

import app.mesh.FasciaConfig2;

import app.logging.Logger;
import app.logging.ServiceFactory;

import dates.DateUtils;

import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import listing.ProductListListener;

import org.json.JSONException;
import org.json.JSONObject;

import pricing.PriceFormatter;

import app.product.model.Product2;

import app.customer.CustomerClient;
import app.customer.SessionManager;
import app.customer.TokenStore;

import com.vallario.domain.entities.taggstar.SocialProofItem;

import tagg.tracking.TaggStarTracker;

import app.tracking2.ProductTracker;

import app.util2.AppUtils;

import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;

@Instrumented
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AppCompatActivity activity;
    /**
     * May be null or empty; the banner row is still counted, and in that case binding leaves it
     * with its layout defaults.
     */
    private List<Banner2> banners = null;
    /**
     * Source of tag messages, looked up by product SKU when tags are enabled.
     */
    private final TaggStarTracker categoryVisits;
    private ProductListListener clickListener;
    /**
     * When false, quick-buy is disabled on products flagged as connected; all other products stay
     * enabled.
     */
    private boolean clickEnabled;
    private int displayDensity;
    private String listId;
    /**
     * Always the adapter's own copy of the list passed in, so later changes to the caller's list
     * only arrive through updateItems.
     */
    private List<Product2> products = null;
    private SessionManager priceFormatter = SessionManager.getInstance(CustomerClient.getInstance(), TokenStore.getInstance());
    /**
     * True when DateUtils reports the session date setting as before the current time; passed to
     * the loyalty price formatter.
     */
    private boolean showCountdown;
    private boolean showImages = true;

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView description;
        private ImageView topBanner;
        private CustomTextView title;

        public BannerViewHolder(View view) {
            super(view);
            this.topBanner = (ImageView) view.findViewById(R.id.product_list_top_banner);
            this.title = (CustomTextView) view.findViewById(R.id.product_list_title);
            this.description = (CustomTextView) view.findViewById(R.id.product_list_description);
        }
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView brandBadge;
        private ImageView image;
        private RelativeLayout imageContainer;
        private CustomTextView name;
        private CustomTextView price;
        private CustomButton quickBuyButton;
        private RelativeLayout quickBuyLayout;
        private RatingBar rating;
        private CustomTextView salePrice;
        private TaggStarView taggView;
        private ImageButton wishlistButton;

        public ProductViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.product_list_item_image);
            this.name = (CustomTextView) view.findViewById(R.id.product_list_item_name);
            this.price = (CustomTextView) view.findViewById(R.id.product_list_item_price);
            this.salePrice = (CustomTextView) view.findViewById(R.id.product_list_item_sale_price);
            this.rating = (RatingBar) view.findViewById(R.id.product_list_rating);
            this.quickBuyButton = (CustomButton) view.findViewById(R.id.product_quick_buy_button);
            this.quickBuyLayout = (RelativeLayout) view.findViewById(R.id.product_quick_buy_layout);
            this.imageContainer = (RelativeLayout) view.findViewById(R.id.image_container);
            this.wishlistButton = (ImageButton) view.findViewById(R.id.product_list_wishlist_button);
            this.taggView = (TaggStarView) view.findViewById(R.id.tagg_view);
            this.brandBadge = (ImageView) view.findViewById(R.id.product_brand_connected);
        }
    }

    /**
     * The product list is copied, but banners is kept by reference, so clearItems also clears the
     * caller's banner list.
     */
    public ProductListAdapter(AppCompatActivity activity, List<Product2> products, String listId, ProductListListener clickListener, int displayDensity, TaggStarTracker categoryVisits, boolean clickEnabled, List<Banner2> banners) {
        this.products = new ArrayList<>(products);
        this.listId = listId;
        this.clickListener = clickListener;
        setDisplayDensity(displayDensity);
        this.activity = activity;
        this.showCountdown = DateUtils.isBefore(ServiceFactory.createSessionProvider().getDateSetting(), Calendar.getInstance().getTime());
        this.categoryVisits = categoryVisits;
        // Screens at densityDpi 240 or below pass showImages false to ImageUrlBuilder; a 320 dpi
        // screen keeps it true.
        if (activity.getResources().getDisplayMetrics().densityDpi <= 240) {
            this.showImages = false;
        }
        this.clickEnabled = clickEnabled;
        this.banners = banners;
    }

    /**
     * Callback from the loyalty price formatter. With a sale price, it shows the given price
     * struck through (paint flag 16) beside the sale price. Without one, it ignores the price
     * argument, formats the product's own amount and currency, and hides the sale price.
     */
    private static void bindPrice(RecyclerView.ViewHolder viewHolder, Product2 product, String price, String salePrice) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        productViewHolder.price.setVisibility(0);
        if (salePrice != null) {
            productViewHolder.price.setText(price);
            productViewHolder.price.setPaintFlags(productViewHolder.price.getPaintFlags() | 16);
            productViewHolder.salePrice.setText(salePrice);
            productViewHolder.salePrice.setVisibility(0);
            return;
        }
        // Holders are recycled, so clearing the flags stops a row that was struck through earlier
        // from keeping the line.
        productViewHolder.price.setPaintFlags(0);
        productViewHolder.price.setText(PriceFormatter.format(productViewHolder.image.getContext(), product.getPrice().getAmount(), product.getPrice().getCurrency(), false, Locale.getDefault()));
        productViewHolder.salePrice.setVisibility(8);
    }

    private static boolean isImageBanner(Link2 link) {
        // Throws if the link type is null, since equals is called on it; the banner binding
        // catches that and hides the banner.
        return link.getType().equals("image");
    }

    /**
     * Empties both lists and rebinds everything; the banner row remains because getItemCount adds
     * one.
     */
    public void clearItems() {
        List<Banner2> list = this.banners;
        if (list != null && !list.isEmpty()) {
            this.banners.clear();
        }
        this.products.clear();
        notifyDataSetChanged();
    }

    // One extra row for the banner header at position 0.
    @Override
    public int getItemCount() {
        return this.products.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches onCreateViewHolder, which inflates the banner layout for type 0 and a product
        // row for anything else.
        return position == 0 ? 0 : 1;
    }

    /**
     * Treats the new list as the old one with items appended. For example, with 20 held and 30
     * passed, it notifies 10 rows inserted from adapter position 21, one past the banner offset. A
     * shorter list gives a negative count.
     */
    public void updateItems(List<Product2> products, List<Banner2> banners) {
        int size = this.products.size();
        int insertedCount = products.size() - size;
        this.products = new ArrayList<>(products);
        this.banners = banners;
        notifyItemRangeInserted(size + 1, insertedCount);
    }

    public void setClickEnabled(boolean clickEnabled) {
        // Rebinds all rows so the quick-buy state on connected products picks up the change.
        this.clickEnabled = clickEnabled;
        notifyDataSetChanged();
    }

    public void setDisplayDensity(int displayDensity) {
        this.displayDensity = displayDensity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProductViewHolder) {
            // Product rows come after the banner row.
            int index = position - 1;
            Product2 product = this.products.get(index);
            // The listeners read getAdapterPosition at tap time, so the position passed on is the
            // row's current adapter position including the banner offset: the first product
            // reports 1.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductListAdapter.this.clickListener.onProductClicked(viewHolder.getAdapterPosition(), product);
                }
            });
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            productViewHolder.quickBuyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductListAdapter.this.clickListener.onQuickBuyClicked(view.getContext(), viewHolder.getAdapterPosition(), product.getSku());
                }
            });
            productViewHolder.wishlistButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductListAdapter.this.clickListener.onWishlistClicked(viewHolder.getAdapterPosition(), product.getSku());
                }
            });
            // Old tags are removed first because the view may be recycled from another product.
            productViewHolder.taggView.clearTagViews();
            // Tags are shown only when the config returns a tracking id for the isTaggstarEnabled
            // flag, and messages are added only when a social-proof item matches this SKU.
            if (AppConfig.getInstance().getTrackingId(FasciaConfig2.getInstance().isTaggstarEnabled()) != null) {
                productViewHolder.taggView.setVisibility(0);
                SocialProofItem socialProofItem = this.categoryVisits.findBasketItemByPlu(product.getSku());
                if (socialProofItem != null) {
                    productViewHolder.taggView.addTagViews(TaggStarView.TaggStarVisitType.CATEGORY_VISIT, socialProofItem.getMessages());
                }
            } else {
                productViewHolder.taggView.setVisibility(8);
            }
            // The selected state mirrors whether the wishlist repository already holds this SKU;
            // both branches set it, so recycled rows are reset.
            if (SearchRepository.getInstance(this.activity, WishListCache.getInstance(), WishListRemote.getInstance(this.activity), this.activity.getResources().getString(R.string.wish_list_on_device_name)).containsValue(this.products.get(index).getSku())) {
                productViewHolder.wishlistButton.setSelected(true);
            } else {
                productViewHolder.wishlistButton.setSelected(false);
            }
            try {
                // The resized main image is serialized with Gson and parsed back as a JSONObject
                // for ImageUrlBuilder. A parse failure is recorded and skips the whole image
                // update, including the clear below.
                String json = GsonInstrumentation.toJson(new Gson(), product.getResizedMainImage());
                String imageUrl = new ImageUrlBuilder(new JSONObject(json), this.showImages).getUrl();
                ((ProductViewHolder) viewHolder).image.setImageDrawable(null);
                // Caches decoded resources on disk, encodes them as PNG with quality 60 passed,
                // decodes as ARGB_8888, and turns off transforms, animation and hardware bitmaps.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).encodeQuality(60).encodeFormat(Bitmap.CompressFormat.PNG).format(DecodeFormat.PREFER_ARGB_8888).dontTransform().dontAnimate().disallowHardwareConfig();
                ImageLoader.loadAppCompatImageWithOptions(this.activity, imageUrl, ((ProductViewHolder) viewHolder).image, requestOptions);
            } catch (JSONException e) {
                AppUtils.recordException(e, true);
            }
            productViewHolder.name.setText(product.getName());
            // The formatter calls back with display strings; the label passed in is the loyalty
            // name and the loyalty price text joined by one space.
            PriceFormatter.formatLoyaltyPrice(this.activity, product, this.showCountdown, this.activity.getResources().getString(R.string.loyalty_name) + " " + this.activity.getResources().getString(R.string.loyalty_price_text), (price, salePrice) -> bindPrice(viewHolder, product, price, salePrice), Locale.getDefault());
            if (product.getRating() != null) {
                // The rounded rating is truncated to an int, so a rounded 4.5 shows as 4 stars.
                productViewHolder.rating.setRating(product.getRating().getRoundedValue().intValue());
                productViewHolder.rating.setVisibility(0);
            } else {
                // Invisible rather than gone, so the rating keeps its space in the row when there
                // is none.
                productViewHolder.rating.setVisibility(4);
            }
            if (product.isNikeConnectedProduct()) {
                productViewHolder.brandBadge.setVisibility(0);
            } else {
                productViewHolder.brandBadge.setVisibility(8);
            }
            // A product that is connected while clickEnabled is false is the only case that
            // disables quick-buy.
            if (!product.isNikeConnectedProduct() || this.clickEnabled) {
                productViewHolder.quickBuyButton.setClickable(true);
                productViewHolder.quickBuyButton.setEnabled(true);
            } else {
                productViewHolder.quickBuyButton.setClickable(false);
                productViewHolder.quickBuyButton.setEnabled(false);
            }
            // Runs on every bind, so a row scrolled back into view is tracked again with its list
            // index.
            ProductTracker.getInstance().trackAddToCart(product, index, this.listId);
        } else if (viewHolder instanceof BannerViewHolder) {
            // Any failure while binding the banner, such as a link without a type, hides all three
            // banner views and is reported.
            try {
                if (!(this.banners == null || this.banners.isEmpty())) {
                    // Only the first banner is used: its links are filtered to the image type, and
                    // the first match becomes the header image.
                    List list = this.banners.stream().findFirst().get().getLinks().stream().filter(link -> isImageBanner(link)).collect(Collectors.toList());
                    if (list.size() > 0) {
                        ((BannerViewHolder) viewHolder).topBanner.setVisibility(0);
                        ImageLoader.loadAppCompatImage(this.activity, ((Link2) list.stream().findFirst().get()).getUrl(), ((BannerViewHolder) viewHolder).topBanner);
                    } else {
                        ((BannerViewHolder) viewHolder).topBanner.setVisibility(8);
                    }
                    // The title and slogan each hide when null or empty, so a banner with only a
                    // slogan shows just the description.
                    if (this.banners.stream().findFirst().get().getTitle() == null || this.banners.stream().findFirst().get().getTitle().isEmpty()) {
                        ((BannerViewHolder) viewHolder).title.setVisibility(8);
                    } else {
                        ((BannerViewHolder) viewHolder).title.setVisibility(0);
                        ((BannerViewHolder) viewHolder).title.setText(this.banners.stream().findFirst().get().getTitle());
                    }
                    if (this.banners.stream().findFirst().get().getSlogan() == null || this.banners.stream().findFirst().get().getSlogan().isEmpty()) {
                        ((BannerViewHolder) viewHolder).description.setVisibility(8);
                    } else {
                        ((BannerViewHolder) viewHolder).description.setVisibility(0);
                        ((BannerViewHolder) viewHolder).description.setText(this.banners.stream().findFirst().get().getSlogan());
                    }
                }
            } catch (Exception e) {
                ((BannerViewHolder) viewHolder).topBanner.setVisibility(8);
                ((BannerViewHolder) viewHolder).title.setVisibility(8);
                ((BannerViewHolder) viewHolder).description.setVisibility(8);
                Logger.reportError(e, true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_product_list_banner, viewGroup, false));
        }
        return new ProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_list_item, viewGroup, false));
    }
}
