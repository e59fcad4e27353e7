package com.jd.vallario.ui.productdetail.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.jd.vallario.ui.checkout.MainThreadView;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.customisation.CustomisationActivity;
import com.jd.vallario.ui.productdetail.delivery.ProductDetailDeliveryFragment;
import com.jd.vallario.ui.productdetail.description.ProductDetailDescriptionFragment;
import com.jd.vallario.ui.productdetail.returns.ProductDetailReturnsFragment;
import com.jd.vallario.ui.productdetail.materialsizedialog.FlowLayout;
import com.jd.vallario.ui.productdetail.miniBasket.presenters.MiniBasketPresenter;
import com.jd.vallario.ui.productdetail.miniBasket.views.MiniBasketBottomSheetDialogFragment;
import com.jd.vallario.ui.rendavo.RecommendedProductsFragment;
import com.scotts.menswear.R;
import com.vallario.domain.entities.product.Price;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

import app.callback.ResultCallback;
import app.cart.CartManager;
import app.image.model.ImageAsset;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import app.product.model.ProductSummary;
import app.product.model.SortedOption;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;
import app.mesh.FasciaConfig2;
import catalog.query.ProductQuery;
import cart.model.Cart2;
import config.SessionInfo;
import pricing.PriceFormatter;
import search.SearchController;

/**
 * Product detail: the product of the extra "sku" (a parent SKU, or a size SKU "100001.8" whose size is then chosen),
 * loaded through the legacy core's SearchController and driven by {@link ProductDetailsPresenter}: shows image, brand,
 * name, price, sizes, size chart and description, adds the chosen size to the basket (with the basket's item count),
 * saves it to the wish list, shares it, and opens the personalisation screen (request 678) for products that offer it.
 */
public class ProductDetailActivity extends AppCompatActivity implements ProductDetailContract$View {

    public static final String EXTRA_SKU = "sku";
    public static final int REQUEST_CUSTOMISATION = 678;

    private ProductDetailsPresenter presenter;
    private SearchController searchController;
    private SearchRepository wishlistRepository;
    private CartManager basketRepository;
    private Toolbar toolbar;
    private ProgressBar progress;
    private View errorContainer;
    private TextView errorText;
    private View content;
    private ImageView image;
    private TextView brand;
    private TextView name;
    private TextView price;
    private TextView previousPrice;
    private FlowLayout sizes;
    private Button basketButton;
    private Button customiseButton;
    private TextView description;
    private TextView basketCount;
    private Button wishlistButton;
    private TextView sizeChart;

    private String sku;
    private Product2 product;
    private String selectedSize;
    private String selectedSizeName;
    private String customisations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        progress = findViewById(R.id.progressSpinner);
        errorContainer = findViewById(R.id.product_detail_error_container);
        errorText = findViewById(R.id.product_detail_error_text);
        findViewById(R.id.product_detail_retry_button).setOnClickListener(v -> loadProduct());
        content = findViewById(R.id.product_detail_content);
        image = findViewById(R.id.product_detail_image);
        brand = findViewById(R.id.product_detail_brand);
        name = findViewById(R.id.product_detail_name);
        price = findViewById(R.id.price);
        previousPrice = findViewById(R.id.previous_price);
        previousPrice.setPaintFlags(previousPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        sizes = findViewById(R.id.product_detail_sizes);
        basketButton = findViewById(R.id.add_to_basket_button);
        basketButton.setOnClickListener(v -> addToBasket());
        customiseButton = findViewById(R.id.product_detail_customise_button);
        customiseButton.setOnClickListener(v -> openCustomisation());
        description = findViewById(R.id.product_detail_description);
        basketCount = findViewById(R.id.product_detail_basket_count);
        wishlistButton = findViewById(R.id.product_detail_wishlist_button);
        wishlistButton.setOnClickListener(v -> addToWishlist());
        findViewById(R.id.product_detail_share_button).setOnClickListener(v -> presenter.shareProduct(getParentSku()));
        findViewById(R.id.product_detail_size_chart_button).setOnClickListener(v -> {
            if (sizeChart.getVisibility() == View.VISIBLE) {
                presenter.closeSizeChart();
            } else {
                presenter.openSizeChart();
            }
        });
        sizeChart = findViewById(R.id.product_detail_size_chart);
        findViewById(R.id.product_detail_tab_description).setOnClickListener(v -> showTab(ProductDetailDescriptionFragment
                .newInstance(getParentSku(), product != null && product.getVideos() != null && !product.getVideos().isEmpty())));
        findViewById(R.id.product_detail_tab_delivery).setOnClickListener(v -> showTab(ProductDetailDeliveryFragment.newInstance(getParentSku())));
        findViewById(R.id.product_detail_tab_returns).setOnClickListener(v -> showTab(ProductDetailReturnsFragment.newInstance(getParentSku())));

        searchController = ServiceFactory.createAnalyticsModule(this, false);
        basketRepository = ServiceFactory.createClient();
        wishlistRepository = SearchRepository.getInstance(this, WishListCache.getInstance(), WishListRemote.getInstance(this),
                getString(R.string.wish_list_on_device_name));
        sku = getIntent().getStringExtra(EXTRA_SKU);
        if (sku != null && sku.contains(".")) {
            selectedSize = sku.trim();
        }
        createPresenter();
        loadProduct();
    }

    private void createPresenter() {
        presenter = new ProductDetailsPresenter(MainThreadView.of(ProductDetailContract$View.class, this), searchController,
                wishlistRepository, sku != null ? getParentSku() : null, basketRepository);
        presenter.start();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (ProductDetailsPresenter) presenter;
    }

    /** Opened again on top (single top, as the deep links open it): shows the product of the new intent. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String newSku = intent.getStringExtra(EXTRA_SKU);
        if (newSku != null && !newSku.equals(sku)) {
            sku = newSku;
            selectedSize = sku.contains(".") ? sku.trim() : null;
            selectedSizeName = null;
            customisations = null;
            createPresenter();
            loadProduct();
        }
    }

    private String getParentSku() {
        return sku.contains(".") ? sku.split("\\.")[0].trim() : sku.trim();
    }

    private void loadProduct() {
        if (TextUtils.isEmpty(sku)) {
            showError(29);
            return;
        }
        setLoading(true);
        searchController.loadSearchResult(new AppNetworkStatus(this), getParentSku(), false, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 result) {
                runOnUiThread(() -> {
                    setLoading(false);
                    presenter.showProduct(result);
                    if (result.getSortedOptions() != null && !result.getSortedOptions().isEmpty()) {
                        presenter.loadSizes(getParentSku());
                    }
                    presenter.loadReviews(ProductDetailActivity.this, FasciaConfig2.getInstance().getStoreId(),
                            ServiceFactory.createSessionProvider().getCustomerId(ProductDetailActivity.this),
                            SessionInfo.getInstance().getApiVersion(), getString(R.string.wish_list_on_device_name), true);
                });
            }

            @Override
            public void onError(int errorCode) {
                runOnUiThread(() -> {
                    setLoading(false);
                    showError(errorCode);
                });
            }
        });
    }

    private void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            errorContainer.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }
    }

    private void showError(int errorCode) {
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

    @Override
    public void showProductDetails(Product2 product) {
        this.product = product;
        toolbar.setTitle(product.getName());
        name.setText(product.getName());
        brand.setText(product.getBrandName());
        brand.setVisibility(TextUtils.isEmpty(product.getBrandName()) ? View.GONE : View.VISIBLE);
        price.setText(formatPrice(product.getPrice()));
        if (product.isDiscounted() && product.getPreviousPrice() != null) {
            previousPrice.setText(formatPrice(product.getPreviousPrice()));
            previousPrice.setVisibility(View.VISIBLE);
        } else {
            previousPrice.setVisibility(View.GONE);
        }
        String text = product.getLongDescriptionHTML() != null ? product.getLongDescriptionHTML() : product.getShortDescriptionHTML();
        description.setText(text != null ? Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString().trim() : "");
        String imageUrl = getImageUrl();
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into(image);
        }
        sizes.removeAllViews();
        sizeChart.setVisibility(View.GONE);
        if (product.getSortedOptions() == null || product.getSortedOptions().isEmpty()) {
            selectedSize = getParentSku();
        }
        List<ProductSummary> sets = product.getCustomisationSets();
        customiseButton.setVisibility(sets != null && !sets.isEmpty() ? View.VISIBLE : View.GONE);
        content.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        showTab(ProductDetailDescriptionFragment.newInstance(getParentSku(),
                product.getVideos() != null && !product.getVideos().isEmpty()));
        showRecommendedProducts();
    }

    /** The Rendavo end cap of products recommended with this one, under the tabs. */
    private void showRecommendedProducts() {
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        Price value = product.getPrice();
        getSupportFragmentManager().beginTransaction().replace(R.id.product_detail_recommended_container,
                RecommendedProductsFragment.newInstance(getParentSku(), value != null ? value.getCurrency() : null)).commit();
    }

    /** The description, delivery or returns tab of the loaded product. */
    private void showTab(Fragment tab) {
        if (product == null || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.product_detail_tab_container, tab).commit();
    }

    private String getImageUrl() {
        ImageAsset main = product.getResizedMainImage();
        if (main == null && product.getResizedImages() != null && !product.getResizedImages().isEmpty()) {
            main = product.getResizedImages().get(0);
        }
        return main != null ? main.getOriginalUrl() : null;
    }

    private String formatPrice(Price value) {
        if (value == null) {
            return "";
        }
        return PriceFormatter.format(this, value.getAmount(), value.getCurrency(), false, null);
    }

    /** One button a size; an out of stock size is shown but can't be chosen. A single size is chosen at once. */
    @Override
    public void showSizes(String[] sizeNames, String[] sizeCodes, Product2 product) {
        sizes.removeAllViews();
        List<SortedOption> options = product.getSortedOptions();
        if (sizeCodes.length == 1 && sizeCodes[0] != null) {
            selectedSize = sizeCodes[0];
        }
        for (int i = 0; i < sizeNames.length; i++) {
            String optionName = sizeNames[i];
            String optionSku = sizeCodes[i];
            boolean inStock = options == null || i >= options.size() || options.get(i).getSortedOptionsProduct() == null
                    || !"OUT OF STOCK".equalsIgnoreCase(options.get(i).getSortedOptionsProduct().getStockStatus());
            Button button = new Button(this);
            button.setText(inStock ? optionName : getString(R.string.product_detail_size_out_of_stock, optionName));
            button.setEnabled(inStock && optionSku != null);
            button.setTag(optionSku);
            if (optionSku != null && optionSku.equals(selectedSize)) {
                selectedSizeName = optionName;
            }
            button.setOnClickListener(v -> {
                selectedSize = optionSku;
                selectedSizeName = optionName;
                customisations = null;
                basketButton.setEnabled(true);
                markSelectedSize();
            });
            sizes.addView(button, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        markSelectedSize();
    }

    private void markSelectedSize() {
        for (int i = 0; i < sizes.getChildCount(); i++) {
            View child = sizes.getChildAt(i);
            child.setSelected(child.getTag() != null && child.getTag().equals(selectedSize));
        }
    }

    private void addToBasket() {
        if (product == null) {
            return;
        }
        if (selectedSize == null) {
            Toast.makeText(this, R.string.product_detail_choose_size, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONArray chosen = null;
        if (customisations != null) {
            try {
                chosen = new JSONArray(customisations);
            } catch (JSONException e) {
                chosen = null;
            }
        }
        presenter.addToBasket(this, selectedSize, chosen, null, new AppNetworkStatus(this), FasciaConfig2.getInstance().getStoreCountryCode());
    }

    private void addToWishlist() {
        if (product == null) {
            return;
        }
        if (selectedSize == null) {
            Toast.makeText(this, R.string.product_detail_choose_size, Toast.LENGTH_SHORT).show();
            return;
        }
        Price value = product.getPrice();
        ProductQuery item = new ProductQuery(selectedSize, product.getName(), selectedSizeName,
                value != null ? value.getCurrency() : null, value != null ? value.getAmount() : null,
                product.getResizedMainImage(), product.getColour(), product.getBrandName());
        wishlistButton.setEnabled(false);
        presenter.addToWishlist(getParentSku(), selectedSize, null, FasciaConfig2.getInstance().getStoreId(), item,
                getString(R.string.wish_list_on_device_name), product.getName());
    }

    private void openCustomisation() {
        if (selectedSize == null) {
            Toast.makeText(this, R.string.product_detail_choose_size, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, CustomisationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sku", getParentSku());
        bundle.putString("size", selectedSizeName != null ? selectedSizeName : selectedSize);
        bundle.putString("image", getImageUrl());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CUSTOMISATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOMISATION && resultCode == RESULT_OK && data != null) {
            customisations = data.getStringExtra(CustomisationActivity.EXTRA_CUSTOMISATIONS);
            Toast.makeText(this, R.string.product_detail_customised, Toast.LENGTH_SHORT).show();
        }
    }

    // ProductDetailContract$View

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A basket or wish-list call is running: its button waits and the progress shows. */
    @Override
    public void setLoadingState(boolean loading, String target) {
        setProgressVisible(loading);
        if ("basket".equals(target)) {
            basketButton.setEnabled(!loading);
        } else if ("wishlist".equals(target)) {
            wishlistButton.setEnabled(!loading);
        }
    }

    @Override
    public void setActionEnabled(boolean enabled, String target) {
        if ("basket".equals(target)) {
            basketButton.setEnabled(enabled);
        } else if ("wishlist".equals(target)) {
            wishlistButton.setEnabled(enabled);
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
        Toast.makeText(this, getString(R.string.product_detail_added_item, product.getName(),
                selectedSizeName != null ? selectedSizeName : ""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBasketTotals(Cart2 cart, Product2 product) {
        showItemCount(CheckoutHelper.getInstance().getCount(cart));
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            MiniBasketBottomSheetDialogFragment miniBasket = new MiniBasketBottomSheetDialogFragment();
            new MiniBasketPresenter(miniBasket, basketRepository);
            miniBasket.show(getSupportFragmentManager(), "miniBasket");
        }
    }

    @Override
    public void showItemCount(int count) {
        basketCount.setText(getResources().getQuantityString(R.plurals.product_list_basket_count, count, count));
        basketCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWishlistResult(String productId, ProductQuery query, String pageKey) {
        wishlistButton.setEnabled(true);
        wishlistButton.setText(R.string.product_detail_in_wishlist);
    }

    @Override
    public void updateWishlistState() {
        wishlistButton.setText(R.string.product_detail_in_wishlist);
    }

    @Override
    public void showRelatedProducts(List<listing.ProductItem> related) {
        StringBuilder text = new StringBuilder();
        for (listing.ProductItem item : related) {
            text.append(text.length() > 0 ? "\n" : "").append(item.getName());
        }
        if (text.length() > 0) {
            description.append("\n\n" + getString(R.string.product_detail_related) + "\n" + text);
        }
    }

    @Override
    public void showShareIntent(String message) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(share, getString(R.string.product_detail_share)));
    }

    /** The size chart: each size of the product with its stock. */
    @Override
    public void showSizeChart() {
        if (product == null || product.getSortedOptions() == null || product.getSortedOptions().isEmpty()) {
            sizeChart.setText(R.string.product_detail_no_size_chart);
        } else {
            StringBuilder text = new StringBuilder();
            for (SortedOption option : product.getSortedOptions()) {
                String stock = option.getSortedOptionsProduct() != null ? option.getSortedOptionsProduct().getStockStatus() : null;
                text.append(text.length() > 0 ? "\n" : "").append(option.getName());
                if (stock != null) {
                    text.append(" \u2014 ").append(stock.toLowerCase(java.util.Locale.ROOT));
                }
            }
            sizeChart.setText(text);
        }
        sizeChart.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSizeChart() {
        sizeChart.setVisibility(View.GONE);
    }
}
