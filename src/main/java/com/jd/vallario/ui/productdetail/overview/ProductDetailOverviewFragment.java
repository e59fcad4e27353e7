/*
 * Renders a product for the overview presenter and turns taps into presenter or host activity
 * calls. A presenter must be set through setPresenter before the view is created: onViewCreated
 * then reads the SKU argument, starts the presenter and loads the product, and widget fields exist
 * only after initViews has run. State shared between calls lives in three fields: product, set by
 * showProductDetails; sizeNames, set by showSizes; and selectedIndex, the chosen size's position
 * in both sizeNames and the product's size list, with -1 meaning none. The basket, wish list,
 * personalisation and gift card paths all read the chosen size from that shared state.
 */
package com.jd.vallario.ui.productdetail.overview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.vallario.ui.checkout.MainThreadView;
import com.jd.vallario.ui.customisation.CustomisationActivity;
import com.jd.vallario.ui.giftcards.activity.GiftCardActivity;
import com.jd.vallario.ui.list.CaldetorPDPAdapter;
import com.jd.vallario.ui.list.RecentlyViewedRecyclerAdapter;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;
import com.jd.vallario.ui.productdetail.materialsizedialog.FlowLayout;
import com.jd.vallario.ui.productdetail.materialvideo.VideoActivity;
import com.jd.vallario.ui.productdetail.threesixty.Product360ImageViewContract$View;
import com.jd.vallario.ui.productdetail.threesixty.Product360ImageViewFragment;
import com.jd.vallario.ui.productdetail.threesixty.Product360ImageViewPresenter;
import com.jd.vallario.ui.taggstar.TaggStarView;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import api.ApiRequestContext;
import app.deeplink.DeepLinkNavigator;
import app.image.model.ImageAsset;
import app.inspiration.model.InspirationItem;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;
import app.product.model.InformationBlock;
import app.product.model.Product2;
import app.product.model.ProductSummary;
import extrasmodel.ProductExtra;
import gallerymodel.GalleryItem;
import offersmodel.OfferItem;
import product.Product;
import product.ProductSize;
import product.RelatedProduct;
import storestock.StoreStock;
import taggstarmodel.TaggStarRequest;

/**
 * The product detail's overview, the main part of {@link ProductDetailActivity}: driven by
 * {@link ProductDetailOverviewPresenter}, it shows the product's images (and its video and 360° view where it has
 * them), brand, name, price, offers, sizes (an out of stock size can't be chosen), size chart, related and recently
 * viewed products, and the store stock for reserve in store; it adds the chosen size to the basket (through
 * personalisation or the e-gift card form where the product needs them), saves it to the wish list and shares it.
 */
public class ProductDetailOverviewFragment extends Fragment implements ProductDetailOverviewContract.View {

    private static final String ARG_SKU = "sku";
    /**
     * Request code for the gift card screen, matched in onActivityResult.
     */
    private static final int REQUEST_GIFT_CARD = 679;

    private ProductDetailOverviewContract.Presenter presenter;
    private Product product;
    private String sku;
    /**
     * Position of the chosen size in sizeNames and in product's sizes, or -1 for none. It is reset
     * whenever a new product or size list arrives.
     */
    private int selectedIndex = -1;
    /**
     * Names of the sizes shown, parallel to product's sizes. It starts empty so the bounds checks
     * in checkSizeChosen and onAddedToBasket hold before any sizes arrive.
     */
    private String[] sizeNames = new String[0];

    private ImageView image;
    private TextView galleryCount;
    private Button videoButton;
    private TextView exclusive;
    private TextView brand;
    private TextView name;
    private TextView tagline;
    private TextView price;
    private TextView previousPrice;
    private ImageView swatch;
    private TextView notice;
    private TextView taggStar;
    private TextView offers;
    private ProgressBar sizesProgress;
    private FlowLayout sizes;
    private TextView sizeChart;
    private Button basketButton;
    private Button wishlistButton;
    private TextView extras;
    private TextView description;
    private TextView features;
    private EditText storeInput;
    private EditText emailInput;
    private LinearLayout storeStock;
    private TextView customerPhotos;
    private RecyclerView customerPhotosList;
    private TextView relatedTitle;
    private LinearLayout related;
    private TextView recentlyViewed;
    private RecyclerView recentlyViewedList;

    /**
     * The SKU travels in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static ProductDetailOverviewFragment newInstance(String sku) {
        ProductDetailOverviewFragment fragment = new ProductDetailOverviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SKU, sku);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(ProductDetailOverviewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_detail_overview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the arguments built by newInstance; requireArguments throws when the fragment has
        // none.
        sku = requireArguments().getString(ARG_SKU);
        // With no presenter yet, the view stays empty: neither start nor load runs.
        if (presenter != null) {
            presenter.start();
            load();
        }
    }

    /**
     * Every host call assumes the fragment sits in ProductDetailActivity; any other activity makes
     * this cast throw ClassCastException.
     */
    private ProductDetailActivity host() {
        return (ProductDetailActivity) requireActivity();
    }

    /**
     * Keeps only the part before the first dot, trimmed. For example, "12345.67" gives "12345",
     * and a SKU with no dot is only trimmed.
     */
    private String getParentSku() {
        return sku.contains(".") ? sku.split("\\.")[0].trim() : sku.trim();
    }

    /**
     * Member pricing needs both the loyalty flag and a valid session. The flag is checked first,
     * so no session lookup happens when loyalty is off.
     */
    private boolean isMember() {
        return FeatureFlags.getInstance().isLoyaltyEnabled()
                && ServiceFactory.createSessionProvider().hasValidSession(requireContext());
    }

    /** Loads the product of the fragment's SKU. */
    public void load() {
        // Always loads the parent SKU at position 0, not from search, with no store.
        presenter.loadProduct(new ApiRequestContext(requireContext()), getParentSku(), 0, false, isMember(), null);
    }

    @Override
    public void initViews() {
        // requireView throws unless the view exists, so this works only from onViewCreated onward,
        // which is where the presenter is started.
        View root = requireView();
        image = root.findViewById(R.id.product_detail_image);
        galleryCount = root.findViewById(R.id.product_detail_gallery_count);
        videoButton = root.findViewById(R.id.product_detail_video_button);
        videoButton.setOnClickListener(v -> presenter.playVideo());
        exclusive = root.findViewById(R.id.product_detail_exclusive);
        brand = root.findViewById(R.id.product_detail_brand);
        name = root.findViewById(R.id.product_detail_name);
        tagline = root.findViewById(R.id.product_detail_tagline);
        price = root.findViewById(R.id.price);
        previousPrice = root.findViewById(R.id.previous_price);
        // OR keeps the existing paint flags and adds strike-through, so the earlier price always
        // shows crossed out.
        previousPrice.setPaintFlags(previousPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        swatch = root.findViewById(R.id.product_detail_swatch);
        notice = root.findViewById(R.id.product_detail_notice);
        taggStar = root.findViewById(R.id.product_detail_taggstar);
        offers = root.findViewById(R.id.product_detail_offers);
        sizesProgress = root.findViewById(R.id.product_detail_sizes_progress);
        sizes = root.findViewById(R.id.product_detail_sizes);
        sizeChart = root.findViewById(R.id.product_detail_size_chart);
        // Works as a toggle: a visible chart is hidden here, and otherwise the presenter is asked
        // for the parent SKU's guide.
        root.findViewById(R.id.product_detail_size_chart_button).setOnClickListener(v -> {
            if (sizeChart.getVisibility() == View.VISIBLE) {
                hideSizeGuide();
            } else {
                presenter.showSizeGuide(getParentSku());
            }
        });
        basketButton = root.findViewById(R.id.add_to_basket_button);
        basketButton.setOnClickListener(v -> addToBasket());
        wishlistButton = root.findViewById(R.id.product_detail_wishlist_button);
        wishlistButton.setOnClickListener(v -> {
            // Needs a loaded product and a chosen size. The button stays disabled until the host
            // calls setWishlistEnabled or showInWishlist, which stops repeat taps in the meantime.
            if (product != null && checkSizeChosen()) {
                wishlistButton.setEnabled(false);
                host().addToWishlist(product, getSelectedSizeSku(), sizeNames[selectedIndex]);
            }
        });
        root.findViewById(R.id.product_detail_share_button).setOnClickListener(v -> {
            if (product != null) {
                presenter.shareProduct(product.getUrl());
            }
        });
        extras = root.findViewById(R.id.product_detail_extras);
        description = root.findViewById(R.id.product_detail_description);
        features = root.findViewById(R.id.product_detail_features);
        storeInput = root.findViewById(R.id.product_detail_store_input);
        emailInput = root.findViewById(R.id.product_detail_email_input);
        storeStock = root.findViewById(R.id.product_detail_store_stock);
        root.findViewById(R.id.product_detail_reserve_button).setOnClickListener(v -> checkStoreStock());
        customerPhotos = root.findViewById(R.id.product_detail_customer_photos);
        customerPhotosList = root.findViewById(R.id.product_detail_customer_photos_list);
        customerPhotosList.setLayoutManager(new LinearLayoutManager(requireContext()));
        relatedTitle = root.findViewById(R.id.product_detail_related_title);
        related = root.findViewById(R.id.product_detail_related);
        recentlyViewed = root.findViewById(R.id.product_detail_recently_viewed);
        recentlyViewedList = root.findViewById(R.id.product_detail_recently_viewed_list);
        recentlyViewedList.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public boolean isActive() {
        // isAdded is false after detach and getView is null after onDestroyView; in either state,
        // calls to widgets or the host would fail.
        return isAdded() && getView() != null;
    }

    @Override
    public String getPriceDisplayMode() {
        return getString(R.string.product_detail_member_price);
    }

    @Override
    public void showLoading(boolean loading) {
        if (isActive()) {
            host().setLoading(loading);
        }
    }

    /** Before the product shows, an error replaces it; after, it is a message. */
    @Override
    public void showError(int errorCode) {
        if (!isActive()) {
            return;
        }
        if (product == null) {
            host().showError(errorCode);
        } else {
            // addToBasket disabled the button; turning it back on lets the user try the failed add
            // again.
            if (basketButton != null) {
                basketButton.setEnabled(true);
            }
            // Code 409 uses the message for code 27; every other code keeps its own message.
            host().showMessage(host().getErrorMessage(errorCode == 409 ? 27 : errorCode));
        }
    }

    @Override
    public void showProductDetails(Product product) {
        this.product = product;
        // Drops any size chosen for an earlier product, since sizeNames may still hold the old
        // list until showSizes runs.
        selectedIndex = -1;
        brand.setText(product.getBrand());
        brand.setVisibility(TextUtils.isEmpty(product.getBrand()) ? View.GONE : View.VISIBLE);
        name.setText(product.getName());
        // Clears the chart and store stock left from a previous product and resets the wish list
        // label.
        sizeChart.setVisibility(View.GONE);
        storeStock.removeAllViews();
        wishlistButton.setText(R.string.product_detail_save_to_wishlist);
        host().onProductLoaded(product);
        // Customer photos and TaggStar messages are requested only once the product is in place,
        // both for the parent SKU.
        presenter.loadCustomerPhotos(new ApiRequestContext(requireContext()), getParentSku());
        presenter.loadTaggStarMessages(product.getName(), getParentSku(), new TaggStarRequest(), requireContext());
    }

    /** The 360° view, where the product has a spin set. */
    @Override
    public void showProductGallery(Product product) {
        // Products without a spin set are skipped. It also returns once state is saved, because
        // committing a fragment transaction then throws IllegalStateException.
        if (!product.hasImageSpinSet() || getChildFragmentManager().isStateSaved()) {
            return;
        }
        Product360ImageViewFragment spin = Product360ImageViewFragment.newInstance(getParentSku());
        new Product360ImageViewPresenter(MainThreadView.of(Product360ImageViewContract$View.class, spin),
                ServiceFactory.createAnalyticsModule(requireContext(), false));
        getChildFragmentManager().beginTransaction().replace(R.id.product_detail_360_container, spin).commit();
    }

    @Override
    public void showImages(List<ImageAsset> images) {
        // The counter reads 1/N only when there is more than one image (four images give "1/4");
        // one image or none leaves it blank.
        galleryCount.setText(images.size() > 1 ? "1/" + images.size() : "");
        // Only the first image is loaded, and only when it has an original URL.
        if (!images.isEmpty() && images.get(0).getOriginalUrl() != null) {
            Glide.with(this).load(images.get(0).getOriginalUrl()).into(image);
        }
    }

    @Override
    public void showVideoButton() {
        videoButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void playVideo(String url, String name) {
        Intent intent = new Intent(requireContext(), VideoActivity.class);
        intent.putExtra(VideoActivity.EXTRA_URL, url);
        // The video screen starts playing by itself once ready, and name becomes its tracking
        // event label.
        intent.putExtra(VideoActivity.EXTRA_AUTO_PLAY, true);
        intent.putExtra(VideoActivity.EXTRA_EVENT_LABEL, name);
        startActivity(intent);
    }

    @Override
    public void showTagline(String text) {
        tagline.setText(text);
        tagline.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPrice(String text) {
        price.setText(text);
        // A regular price hides any struck-through price left from an earlier sale price.
        previousPrice.setVisibility(View.GONE);
    }

    @Override
    public void showSalePrice(String text, String wasPrice) {
        price.setText(text);
        previousPrice.setText(wasPrice);
        previousPrice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProductDescription(Product product) {
        // The long description wins over the short one. The HTML is flattened to plain text with
        // compact spacing and trimmed, and a product with neither description shows empty.
        String text = product.getLongDescriptionHTML() != null ? product.getLongDescriptionHTML() : product.getShortDescriptionHTML();
        description.setText(text != null ? Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString().trim() : "");
        List<String> titles = new ArrayList<>();
        // Feature titles are joined with commas into the features string; titles Fit and Fabric
        // give "Fit, Fabric".
        if (product.getFeatures() != null) {
            for (InformationBlock block : product.getFeatures()) {
                titles.add(block.getTitle());
            }
        }
        features.setText(getString(R.string.product_detail_features, TextUtils.join(", ", titles)));
    }

    @Override
    public void setFeaturesVisible(boolean visible) {
        features.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSwatch(String imageUrl) {
        swatch.setVisibility(View.VISIBLE);
        Glide.with(this).load(imageUrl).into(swatch);
    }

    /** Each related product opens its own product detail. */
    @Override
    public void showRelatedProducts(List<RelatedProduct> relatedProducts) {
        // Rows are rebuilt on each call, so rows from an earlier list never pile up.
        related.removeAllViews();
        for (int i = 0; i < relatedProducts.size(); i++) {
            RelatedProduct item = relatedProducts.get(i);
            // The loop index is copied into a local because the lambda can capture only
            // effectively final variables.
            int position = i;
            TextView row = new TextView(requireContext());
            row.setText(item.getName());
            // These padding values are raw pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            row.setOnClickListener(v -> {
                presenter.onRelatedProductClicked(item, getParentSku(), position);
                startActivity(new Intent(requireContext(), ProductDetailActivity.class)
                        .putExtra(ProductDetailActivity.EXTRA_SKU, item.getSku()));
            });
            related.addView(row);
        }
        // The title is hidden when there is nothing to list.
        relatedTitle.setVisibility(relatedProducts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Each recently viewed product opens its own product detail. */
    @Override
    public void showRecentlyViewed(List<Product> products) {
        recentlyViewedList.setAdapter(new RecentlyViewedRecyclerAdapter(this, new ArrayList<Product2>(products),
                recentSku -> startActivity(new Intent(requireContext(), ProductDetailActivity.class)
                        .putExtra(ProductDetailActivity.EXTRA_SKU, recentSku))));
        recentlyViewed.setVisibility(View.VISIBLE);
        recentlyViewedList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecentlyViewed() {
        recentlyViewed.setVisibility(View.GONE);
        recentlyViewedList.setVisibility(View.GONE);
    }

    @Override
    public void showExclusiveBadge() {
        exclusive.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotice(String text) {
        notice.setText(text);
        notice.setVisibility(View.VISIBLE);
    }

    @Override
    public void trackProductView(Product product, int position, String category) {
        // The event label joins SKU, category and position: SKU 123, category shoes and position 2
        // give "123 shoes #2".
        Analytics.getInstance().trackProductViewed(product.getSku() + " " + category + " #" + position);
    }

    /** One button a size; a size out of stock is shown but can't be chosen. A single size is chosen at once. */
    @Override
    public void showSizes(String[] names, boolean[] inStock, String[] sizePrices, Product product) {
        // names and inStock must be the same length, and product's sizes at least that long, index
        // for index; a shorter one throws.
        sizeNames = names;
        sizes.removeAllViews();
        // A lone in-stock size is preselected: names {"M"} with inStock {true} gives 0, while
        // {false} or several sizes give -1. An empty list short-circuits before inStock[0] is
        // read.
        selectedIndex = names.length == 1 && inStock[0] ? 0 : -1;
        // A SKU with a dot names one exact size. If that size is in stock, the loop below picks it
        // and overrides the lone-size default.
        String chosenSku = sku.contains(".") ? sku.trim() : null;
        for (int i = 0; i < names.length; i++) {
            int index = i;
            Button button = new Button(requireContext());
            // Out-of-stock sizes keep their name inside the out-of-stock string, and their buttons
            // are disabled.
            button.setText(inStock[i] ? names[i] : getString(R.string.product_detail_size_out_of_stock, names[i]));
            button.setEnabled(inStock[i]);
            if (inStock[i] && chosenSku != null && chosenSku.equals(product.getSizes().get(i).getOption().getSku())) {
                selectedIndex = i;
            }
            button.setOnClickListener(v -> {
                // Choosing a size re-enables the basket button, in case an earlier add left it
                // disabled.
                selectedIndex = index;
                basketButton.setEnabled(true);
                markSelectedSize();
            });
            sizes.addView(button, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Marks the preselected size, if any, once every button exists.
        markSelectedSize();
    }

    private void markSelectedSize() {
        // The chosen size is shown by the selected state of the child at selectedIndex; -1 clears
        // them all.
        for (int i = 0; i < sizes.getChildCount(); i++) {
            sizes.getChildAt(i).setSelected(i == selectedIndex);
        }
    }

    @Override
    public void showSizesUnavailable() {
        // Emptying both fields makes checkSizeChosen refuse every add until new sizes arrive.
        sizes.removeAllViews();
        sizeNames = new String[0];
        selectedIndex = -1;
    }

    @Override
    public void setSizesLoading(boolean loading, ProductDetailTabClickListener.SizesSelected selected) {
        // Only loading is used; selected is ignored here.
        sizesProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private boolean checkSizeChosen() {
        // Both bounds are checked because selectedIndex may be -1 or may point past a shorter
        // list; with three sizes only 0 to 2 pass.
        if (selectedIndex < 0 || selectedIndex >= sizeNames.length) {
            Toast.makeText(requireContext(), R.string.product_detail_choose_size, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private String getSelectedSizeSku() {
        // Relies on selectedIndex matching the product's size list, which holds when showSizes
        // received this product's sizes.
        return product.getSizes().get(selectedIndex).getOption().getSku();
    }

    private void addToBasket() {
        if (product != null && checkSizeChosen()) {
            // The button stays off until onAddedToBasket, showPersonalisation,
            // showGiftCardOptions, showError or a new size choice turns it back on, so a double
            // tap sends one request.
            basketButton.setEnabled(false);
            presenter.onSizeSelected(selectedIndex, product, requireContext(), new ApiRequestContext(requireContext()),
                    FasciaConfig2.getInstance().getStoreCountryCode());
        }
    }

    @Override
    public void onAddedToBasket(Product added) {
        basketButton.setEnabled(true);
        // The index is checked again because sizes may have been reset while the request ran; in
        // that case the message gets an empty size name instead of throwing.
        host().showAddedToBasket(sizeNames.length > selectedIndex && selectedIndex >= 0 ? sizeNames[selectedIndex] : "");
    }

    /** A product with personalisation options is personalised first (request 678), then added with them. */
    @Override
    public void showPersonalisation(Product product, String sizeSku, String sizeName) {
        basketButton.setEnabled(true);
        Intent intent = new Intent(requireContext(), CustomisationActivity.class);
        Bundle bundle = new Bundle();
        // The customisation screen gets the parent SKU, the size name, and the first image URL, or
        // null when the product has no images.
        bundle.putString("sku", getParentSku());
        bundle.putString("size", sizeName);
        List<ImageAsset> images = product.getImages();
        bundle.putString("image", images.isEmpty() ? null : images.get(0).getOriginalUrl());
        intent.putExtras(bundle);
        startActivityForResult(intent, ProductDetailActivity.REQUEST_CUSTOMISATION);
    }

    /** An e-gift card is personalised (recipient, delivery) in the gift card screen, which adds it to the basket. */
    @Override
    public void showGiftCardOptions(String sizeSku, String sizeName) {
        basketButton.setEnabled(true);
        // Only the size SKU goes to the gift card screen; on success, onActivityResult shows the
        // confirmation without adding anything itself.
        startActivityForResult(new Intent(requireContext(), GiftCardActivity.class)
                .putExtra(GiftCardActivity.EXTRA_GIFT_CARD_SKU, sizeSku), REQUEST_GIFT_CARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or no product or size, end here, so both branches below can read a
        // size index.
        if (resultCode != Activity.RESULT_OK || product == null || selectedIndex < 0) {
            return;
        }
        if (requestCode == ProductDetailActivity.REQUEST_CUSTOMISATION && data != null) {
            // The customisations string the screen returned goes to the host together with the
            // chosen size's SKU.
            host().addCustomisedToBasket(getSelectedSizeSku(), data.getStringExtra(CustomisationActivity.EXTRA_CUSTOMISATIONS));
        } else if (requestCode == REQUEST_GIFT_CARD) {
            // The gift card screen already added the item, so only the confirmation is shown here.
            host().showAddedToBasket(sizeNames[selectedIndex]);
        }
    }

    public void setWishlistEnabled(boolean enabled) {
        wishlistButton.setEnabled(enabled);
    }

    /** The wish list holds the product now. */
    public void showInWishlist() {
        wishlistButton.setEnabled(true);
        wishlistButton.setText(R.string.product_detail_in_wishlist);
    }

    private void checkStoreStock() {
        // Both the store ID and the email must be non-blank before stock is looked up; the email
        // is read again when a reservation is made.
        String storeId = storeInput.getText().toString().trim();
        if (storeId.isEmpty() || emailInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(requireContext(), R.string.product_detail_reserve_needs_store, Toast.LENGTH_SHORT).show();
            return;
        }
        // The store lookup goes through the sizes tab call, with INSTORE and the typed store ID.
        presenter.onSizesTabSelected(ProductDetailTabClickListener.SizesSelected.INSTORE, new ApiRequestContext(requireContext()),
                getParentSku(), 0, false, isMember(), storeId);
    }

    /** The sizes the store has: each reserves that size there for the email given. */
    @Override
    public void showStoreStock(List<StoreStock> stores, boolean stockInfo) {
        storeStock.removeAllViews();
        for (StoreStock stock : stores) {
            Button button = new Button(requireContext());
            // Each label shows the store name and its stock status in lower case, using the
            // device's default locale.
            button.setText(getString(R.string.product_detail_reserve_size, stock.getName(), stock.getStockStatus().toLowerCase()));
            // The email is read when the button is tapped, not when the list was built, so any
            // edits made in between are used.
            button.setOnClickListener(v -> presenter.reserveInStore(stock, stock.getStoreId(),
                    emailInput.getText().toString().trim(), new ApiRequestContext(requireContext())));
            storeStock.addView(button);
        }
    }

    @Override
    public void showNoStoreStock() {
        storeStock.removeAllViews();
        TextView none = new TextView(requireContext());
        none.setText(R.string.product_detail_no_store_stock);
        storeStock.addView(none);
    }

    @Override
    public void onReservationComplete() {
        // Clears the store buttons; showReservationConfirmation adds its text to the same
        // container.
        storeStock.removeAllViews();
    }

    @Override
    public void showReservationConfirmation(String productName, String productBrand, String productId, String sizeSku) {
        // sizeSku is not part of the text. The same confirmation is both placed under store stock
        // and shown as a host message.
        String text = getString(R.string.product_detail_reserved, productName, productBrand, productId);
        TextView confirmation = new TextView(requireContext());
        confirmation.setText(text);
        storeStock.addView(confirmation);
        host().showMessage(text);
    }

    @Override
    public void showOffers(List<OfferItem> items, String currencyCode) {
        List<String> names = new ArrayList<>();
        for (OfferItem item : items) {
            // Each offer reads as its name followed by its price formatted in currencyCode, and
            // the offers are joined with commas.
            names.add(item.getName() + " " + pricing.PriceFormatter.format(requireContext(), item.getPrice(), currencyCode, false, null));
        }
        offers.setText(getString(R.string.product_detail_offers, TextUtils.join(", ", names)));
    }

    @Override
    public void onOffersLoaded(String sku, int offersFound) {
        // Zero or fewer offers hide the line, even if showOffers has filled its text.
        offers.setVisibility(offersFound > 0 ? View.VISIBLE : View.GONE);
    }

    /** Two photos a row; a photo opens the products it shows, as a product list of their SKUs. */
    @Override
    public void showCustomerPhotos(List<GalleryItem> photos) {
        customerPhotosList.setAdapter(new CaldetorPDPAdapter(this, new ArrayList<InspirationItem>(photos), (imageUrl, skus) -> {
            if (skus.size() > 1) {
                DeepLinkNavigator.getInstance().openProductListing(requireContext(), null, null, null,
                        skus.get(0) + TextUtils.join(",", skus.subList(1, skus.size())), false, null, false, false, null);
            }
        }));
        // The section header is hidden when there are no photos.
        customerPhotos.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProductExtras(List<ProductExtra> productExtras, int selectedCount) {
        // selectedCount is ignored, so the first showing looks the same as later updates.
        updateProductExtras(productExtras);
    }

    @Override
    public void updateProductExtras(List<ProductExtra> productExtras) {
        List<String> names = new ArrayList<>();
        for (ProductExtra extra : productExtras) {
            names.add(extra.getName());
        }
        extras.setText(getString(R.string.product_detail_extras, TextUtils.join(", ", names)));
        // The extras line is hidden when there are no extras.
        extras.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showTaggStarMessage(TaggStarView.TaggStarVisitType visitType, String message) {
        taggStar.setText(message);
        taggStar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTaggStar() {
        taggStar.setVisibility(View.GONE);
    }

    /** The product's delivery options (the delivery tab). */
    public void requestDeliveryOptions() {
        // Asks the presenter; it is this fragment's showDeliveryOptions that switches the host to
        // the delivery tab.
        presenter.showDeliveryOptions();
    }

    @Override
    public void showDeliveryOptions() {
        host().showDeliveryTab();
    }

    @Override
    public void openLink(String link) {
        // ACTION_VIEW lets the system pick an app for the link; if no app can handle it,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** The size chart: each size of the product with its stock. */
    @Override
    public void showSizeGuide(String url) {
        // url is not used. The chart is built only when the product has sorted options, and it
        // then lists getSizes one per line; a status "In Stock" shows as "S — in stock".
        if (product == null || product.getSortedOptions() == null || product.getSortedOptions().isEmpty()) {
            sizeChart.setText(R.string.product_detail_no_size_chart);
        } else {
            StringBuilder text = new StringBuilder();
            for (ProductSize size : product.getSizes()) {
                text.append(text.length() > 0 ? "\n" : "").append(size.getName());
                if (!size.getOption().getStockStatus().isEmpty()) {
                    // Locale.ROOT keeps the lower-casing the same whatever the device language.
                    text.append(" \u2014 ").append(size.getOption().getStockStatus().toLowerCase(java.util.Locale.ROOT));
                }
            }
            sizeChart.setText(text);
        }
        sizeChart.setVisibility(View.VISIBLE);
    }

    public void hideSizeGuide() {
        sizeChart.setVisibility(View.GONE);
    }

    @Override
    public void showReviews(String url) {
        // Reviews open as an ordinary link through openLink.
        openLink(url);
    }

    @Override
    public void share(String url) {
        // A null or empty URL shows the app's error message for code 2 instead of sharing.
        if (TextUtils.isEmpty(url)) {
            host().showMessage(getString(common.AppSettings.getErrorMessageRes(2)));
        } else {
            // The share text is the sharing string, a space, then the URL.
            host().showShareIntent(getString(R.string.product_detail_sharing) + " " + url);
        }
    }
}
