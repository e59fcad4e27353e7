/*
 * Hosts one product's detail screen and passes results between two presenters and the overview
 * fragment. onCreate binds the views, creates the repositories, reads the SKU, then calls
 * createPresenter and loadProduct; loadProduct either builds the overview with its own presenter
 * or asks the existing one to load again. When the overview calls onProductLoaded, the product
 * goes to the detail presenter, whose contract callbacks such as showProductDetails fill the
 * toolbar, tabs and recommendations. The sku, product and selectedSizeName fields are shared by
 * these steps; tabs stay empty while product is null, and onNewIntent resets the fields and runs
 * the same sequence again.
 */
package com.jd.vallario.ui.productdetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.checkout.MainThreadView;
import com.jd.vallario.ui.productdetail.delivery.ProductDetailDeliveryFragment;
import com.jd.vallario.ui.productdetail.description.ProductDetailDescriptionFragment;
import com.jd.vallario.ui.productdetail.miniBasket.presenters.MiniBasketPresenter;
import com.jd.vallario.ui.productdetail.miniBasket.views.MiniBasketBottomSheetDialogFragment;
import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewContract;
import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewFragment;
import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewPresenter;
import com.jd.vallario.ui.productdetail.returns.ProductDetailReturnsFragment;
import com.jd.vallario.ui.rendavo.RecommendedProductsFragment;
import com.scotts.menswear.R;
import com.vallario.domain.entities.product.Price;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;
import app.history.RecentlyViewedRepository;
import app.history.RecentlyViewedStore;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import app.product.model.SortedOption;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;
import app.mesh.FasciaConfig2;
import basket.BasketRepository;
import catalog.product.ProductRepository2;
import catalog.query.ProductQuery;
import cart.model.Cart2;
import config.AppSettings;
import config.FeatureToggles;
import config.SessionInfo;
import customer.CustomerRepository;
import extras.ProductExtrasRepository;
import gallery.GalleryRepository;
import offers.OffersRepository;
import product.Product;
import product.RelatedProduct;
import productdata.ProductRepository;
import reservation.ReservationRepository;
import saveditems.SavedItemsRepository;
import search.SearchController;
import taggstar.TaggStarRepository;

/**
 * Product detail: the product of the extra "sku" (a parent SKU, or a size SKU "100001.8" whose size is then chosen).
 * Its overview ({@link ProductDetailOverviewFragment}, driven by {@link ProductDetailOverviewPresenter}) loads and
 * draws the product and adds it to the basket; this screen, driven by {@link ProductDetailsPresenter}, holds the
 * toolbar, the loading and error states, the basket's item count and mini basket, the wish list, sharing, the
 * description, delivery and returns tabs and the recommended products, and adds a personalised product to the basket.
 */
public class ProductDetailActivity extends AppCompatActivity implements ProductDetailContract$View {

    /**
     * Key of the intent extra; loadProduct also reads it from the overview's arguments to tell
     * which SKU the overview was built for.
     */
    public static final String EXTRA_SKU = "sku";
    public static final int REQUEST_CUSTOMISATION = 678;

    private ProductDetailsPresenter presenter;
    private SearchController searchController;
    private SearchRepository wishlistRepository;
    private CartManager basketRepository;
    private ProductDetailOverviewFragment overview;
    private Toolbar toolbar;
    private ProgressBar progress;
    private View errorContainer;
    private TextView errorText;
    private View content;
    private TextView basketCount;

    /**
     * Either a parent SKU or a size SKU with a dot; getParentSku strips everything from the dot
     * onwards.
     */
    private String sku;
    /**
     * Null until showProductDetails stores the product; showTab, setLoading and showAddedToBasket
     * all check it.
     */
    private Product2 product;
    /**
     * Set by showAddedToBasket and read by the showCartItem toast.
     */
    private String selectedSizeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        toolbar = findViewById(R.id.toolbar);
        // The back arrow closes the screen.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        progress = findViewById(R.id.progressSpinner);
        errorContainer = findViewById(R.id.product_detail_error_container);
        errorText = findViewById(R.id.product_detail_error_text);
        findViewById(R.id.product_detail_retry_button).setOnClickListener(v -> loadProduct());
        content = findViewById(R.id.product_detail_content);
        basketCount = findViewById(R.id.product_detail_basket_count);
        // The description tab is told whether the product has any video.
        findViewById(R.id.product_detail_tab_description).setOnClickListener(v -> showTab(ProductDetailDescriptionFragment
                .newInstance(getParentSku(), product != null && product.getVideos() != null && !product.getVideos().isEmpty())));
        // Delivery is not shown directly: the overview is asked for its delivery options first.
        findViewById(R.id.product_detail_tab_delivery).setOnClickListener(v -> overview.requestDeliveryOptions());
        findViewById(R.id.product_detail_tab_returns).setOnClickListener(v -> showTab(ProductDetailReturnsFragment.newInstance(getParentSku())));

        searchController = ServiceFactory.createAnalyticsModule(this, false);
        basketRepository = ServiceFactory.createClient();
        wishlistRepository = SearchRepository.getInstance(this, WishListCache.getInstance(), WishListRemote.getInstance(this),
                getString(R.string.wish_list_on_device_name));
        // The extra may be missing; loadProduct then shows the "not found" error.
        sku = getIntent().getStringExtra(EXTRA_SKU);
        createPresenter();
        loadProduct();
    }

    private void createPresenter() {
        // The presenter gets the parent SKU, for example "100001" for "100001.8", or null when
        // there is no SKU.
        presenter = new ProductDetailsPresenter(MainThreadView.of(ProductDetailContract$View.class, this), searchController,
                wishlistRepository, sku != null ? getParentSku() : null, basketRepository);
        // Each new presenter is started straight after it is built, including the one made for a
        // new intent.
        presenter.start();
    }

    /** The overview of the product, with its presenter over the product, basket and store repositories. */
    private void createOverview() {
        // The overview is built for the full SKU, size part included.
        overview = ProductDetailOverviewFragment.newInstance(sku);
        // Only the overview is kept in a field; its presenter is not stored here.
        new ProductDetailOverviewPresenter(MainThreadView.of(ProductDetailOverviewContract.View.class, overview),
                new ProductExtrasRepository(searchController),
                new ProductRepository(searchController, ProductRepository2.getInstance(this, false)),
                new SavedItemsRepository(wishlistRepository, getString(R.string.wish_list_on_device_name)),
                RecentlyViewedRepository.getInstance(RecentlyViewedStore.getInstance()), new TaggStarRepository(),
                new GalleryRepository(), new BasketRepository(basketRepository), new CustomerRepository(),
                new ReservationRepository(), new OffersRepository(), new AppSettings(), FeatureToggles.getInstance());
        // commitNow attaches the overview at once, so it is in place as soon as loadProduct
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.product_detail_overview_container, overview).commitNow();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Anything other than a ProductDetailsPresenter throws ClassCastException.
        this.presenter = (ProductDetailsPresenter) presenter;
    }

    /** Opened again on top (single top, as the deep links open it): shows the product of the new intent. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so later getIntent calls see it.
        setIntent(intent);
        String newSku = intent.getStringExtra(EXTRA_SKU);
        // A missing SKU or the same SKU keeps the screen as it is. A different SKU clears the
        // product and the size name, builds a new presenter, and lets loadProduct replace the
        // overview whose arguments no longer match.
        if (newSku != null && !newSku.equals(sku)) {
            sku = newSku;
            product = null;
            selectedSizeName = null;
            createPresenter();
            loadProduct();
        }
    }

    private String getParentSku() {
        // Needs a non-null SKU. For example, "100001.8" gives "100001", and " 100001 " gives
        // "100001".
        return sku.contains(".") ? sku.split("\\.")[0].trim() : sku.trim();
    }

    private void loadProduct() {
        // A null or empty SKU shows code 29 without any load.
        if (TextUtils.isEmpty(sku)) {
            showError(29);
            return;
        }
        // A retry for the same SKU reuses the overview and calls its load; any other SKU builds a
        // new overview.
        if (overview == null || !sku.equals(overview.requireArguments().getString(EXTRA_SKU))) {
            createOverview();
        } else {
            overview.load();
        }
    }

    /**
     * While loading, the error is hidden and the content stays visible only if a product is
     * already shown, so a reload keeps the old product on screen.
     */
    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            errorContainer.setVisibility(View.GONE);
            content.setVisibility(product != null ? View.VISIBLE : View.GONE);
        }
    }

    public void showError(int errorCode) {
        // Code 1 means offline and 29 means not found; any other code gets the general error. The
        // content is hidden in every case.
        if (errorCode == 1) {
            errorText.setText(R.string.product_detail_error_offline);
        } else if (errorCode == 29) {
            errorText.setText(R.string.product_detail_error_not_found);
        } else {
            errorText.setText(R.string.product_detail_error);
        }
        content.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    /** The overview loaded the product: the screen shows it, its tabs and recommendations, and its wish list state. */
    public void onProductLoaded(Product2 loaded) {
        // The presenter gets the product first, then the reviews are requested with the store id,
        // customer id, API version and the on-device wish list name.
        presenter.showProduct(loaded);
        presenter.loadReviews(this, FasciaConfig2.getInstance().getStoreId(),
                ServiceFactory.createSessionProvider().getCustomerId(this),
                SessionInfo.getInstance().getApiVersion(), getString(R.string.wish_list_on_device_name), true);
    }

    @Override
    public void showProductDetails(Product2 product) {
        // The product is stored before showTab, which returns early while it is null.
        this.product = product;
        toolbar.setTitle(product.getName());
        content.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        showTab(ProductDetailDescriptionFragment.newInstance(getParentSku(),
                product.getVideos() != null && !product.getVideos().isEmpty()));
        showRecommendedProducts();
    }

    /** The Rendavo end cap of products recommended with this one, under the tabs. */
    private void showRecommendedProducts() {
        // Fragment transactions are skipped once the state is saved, since commit would then throw
        // IllegalStateException.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // The currency is null when the product has no price.
        Price value = product.getPrice();
        getSupportFragmentManager().beginTransaction().replace(R.id.product_detail_recommended_container,
                RecommendedProductsFragment.newInstance(getParentSku(), value != null ? value.getCurrency() : null)).commit();
    }

    /** The delivery tab: the overview's delivery options. */
    public void showDeliveryTab() {
        showTab(ProductDetailDeliveryFragment.newInstance(getParentSku()));
    }

    /** The description, delivery or returns tab of the loaded product. */
    private void showTab(Fragment tab) {
        // No tab opens before a product is shown or after the state is saved.
        if (product == null || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.product_detail_tab_container, tab).commit();
    }

    /** Saves the chosen size of the product to the wish list. */
    public void addToWishlist(Product2 product, String sizeSku, String sizeName) {
        Price value = product.getPrice();
        // The saved item is the size SKU with the product's name, colour, brand and resized main
        // image. Currency and amount are null when there is no price.
        ProductQuery item = new ProductQuery(sizeSku, product.getName(), sizeName,
                value != null ? value.getCurrency() : null, value != null ? value.getAmount() : null,
                product.getResizedMainImage(), product.getColour(), product.getBrandName());
        // The presenter gets both the parent SKU and the size SKU.
        presenter.addToWishlist(getParentSku(), sizeSku, null, FasciaConfig2.getInstance().getStoreId(), item,
                getString(R.string.wish_list_on_device_name), product.getName());
    }

    /** Adds the chosen size with the personalisation that came back from the customisation screen. */
    public void addCustomisedToBasket(String sizeSku, String customisations) {
        // The personalisation arrives as JSON array text; when it is missing or malformed, null is
        // passed instead.
        JSONArray chosen = null;
        if (customisations != null) {
            try {
                chosen = new JSONArray(customisations);
            } catch (JSONException e) {
                chosen = null;
            }
        }
        presenter.addToBasket(this, sizeSku, chosen, null, new AppNetworkStatus(this), FasciaConfig2.getInstance().getStoreCountryCode());
    }

    /** The overview added the chosen size: the basket's count and the mini basket show. */
    public void showAddedToBasket(String sizeName) {
        // The size name is kept for the toast; the count and mini basket show only once a product
        // is loaded.
        selectedSizeName = sizeName;
        if (product != null) {
            showCartItem(product);
            showBasketTotals(basketRepository.getCart(), product);
        }
    }

    // ProductDetailContract$View

    @Override
    public Context getContext() {
        // The activity itself serves as the context.
        return this;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingState(boolean loading, String target) {
        // The target is ignored; any load shows the same progress indicator.
        setProgressVisible(loading);
    }

    @Override
    public void setActionEnabled(boolean enabled, String target) {
        // Only the "wishlist" target is handled, and only once the overview exists; any other
        // target is ignored.
        if ("wishlist".equals(target) && overview != null) {
            overview.setWishlistEnabled(enabled);
        }
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getErrorMessage(int code) {
        // Code 1 means offline and 27 means the size is unavailable; any other code gets the
        // basket error.
        switch (code) {
            case 1:
                return getString(R.string.product_detail_error_offline);
            case 27:
                return getString(R.string.product_detail_size_unavailable);
            default:
                return getString(R.string.product_detail_basket_error);
        }
    }

    @Override
    public void showCartItem(Product2 product) {
        // When no size has been chosen, an empty string stands in for its name.
        Toast.makeText(this, getString(R.string.product_detail_added_item, product.getName(),
                selectedSizeName != null ? selectedSizeName : ""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBasketTotals(Cart2 cart, Product2 product) {
        // The count is updated every time. The mini basket sheet opens only while the activity is
        // not finishing and its state is not saved, and its presenter is built around it without
        // being stored.
        showItemCount(CheckoutHelper.getInstance().getCount(cart));
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            MiniBasketBottomSheetDialogFragment miniBasket = new MiniBasketBottomSheetDialogFragment();
            new MiniBasketPresenter(miniBasket, basketRepository);
            miniBasket.show(getSupportFragmentManager(), "miniBasket");
        }
    }

    @Override
    public void showItemCount(int count) {
        // Uses the list screen's plural string; the count is hidden at zero.
        basketCount.setText(getResources().getQuantityString(R.plurals.product_list_basket_count, count, count));
        basketCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWishlistResult(String productId, ProductQuery query, String pageKey) {
        // The overview's wish list state is refreshed whatever the result arguments hold.
        updateWishlistState();
    }

    @Override
    public void updateWishlistState() {
        if (overview != null) {
            overview.showInWishlist();
        }
    }

    /** The sizes of the product, drawn by the overview (an out of stock size can't be chosen). */
    @Override
    public void showSizes(String[] sizeNames, String[] sizeCodes, Product2 product) {
        List<SortedOption> options = product.getSortedOptions();
        boolean[] inStock = new boolean[sizeNames.length];
        for (int i = 0; i < sizeNames.length; i++) {
            // Size i counts as in stock unless the i-th sorted option's product has the status
            // "OUT OF STOCK", in any letter case; no options, an index past the list or a missing
            // product all count as in stock. For example, three sizes with two options, the second
            // out of stock, give true, false, true.
            inStock[i] = options == null || i >= options.size() || options.get(i).getSortedOptionsProduct() == null
                    || !"OUT OF STOCK".equalsIgnoreCase(options.get(i).getSortedOptionsProduct().getStockStatus());
        }
        // The SKU array passed holds only nulls, one per size.
        overview.showSizes(sizeNames, inStock, new String[sizeNames.length], Product.of(product));
    }

    @Override
    public void showRelatedProducts(List<listing.ProductItem> related) {
        List<RelatedProduct> items = new ArrayList<>();
        for (listing.ProductItem item : related) {
            // Each related item keeps only its SKU and name; the third value is null.
            items.add(new RelatedProduct(item.getSku(), item.getName(), null));
        }
        overview.showRelatedProducts(items);
    }

    @Override
    public void showShareIntent(String message) {
        // The share text goes to the system chooser as plain text.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(share, getString(R.string.product_detail_share)));
    }

    @Override
    public void showSizeChart() {
        // The size guide opens with a null argument.
        overview.showSizeGuide(null);
    }

    @Override
    public void hideSizeChart() {
        overview.hideSizeGuide();
    }
}
