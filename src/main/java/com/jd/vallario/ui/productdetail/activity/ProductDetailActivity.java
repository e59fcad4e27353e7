package com.jd.vallario.ui.productdetail.activity;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.vallario.ui.customisation.CustomisationActivity;
import com.jd.vallario.ui.productdetail.materialsizedialog.FlowLayout;
import com.scotts.menswear.R;
import com.vallario.domain.entities.product.Price;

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
import cart.model.Cart2;
import config.SessionInfo;
import pricing.PriceFormatter;
import search.SearchController;

/**
 * Product detail: the product of the extra "sku" (a parent SKU, or a size SKU "100001.8" whose size is then chosen),
 * loaded through the legacy core's SearchController; shows image, brand, name, price, sizes and description, adds the
 * chosen size to the basket, and opens the personalisation screen (request 678) for products that offer it.
 */
public class ProductDetailActivity extends AppCompatActivity {

    public static final String EXTRA_SKU = "sku";
    public static final int REQUEST_CUSTOMISATION = 678;

    private SearchController searchController;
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

        searchController = ServiceFactory.createAnalyticsModule(this, false);
        basketRepository = ServiceFactory.createClient();
        sku = getIntent().getStringExtra(EXTRA_SKU);
        if (sku != null && sku.contains(".")) {
            selectedSize = sku.trim();
        }
        loadProduct();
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
                    showProductDetails(result);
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

    private void showProductDetails(Product2 product) {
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
        showSizes(product.getSortedOptions());
        List<ProductSummary> sets = product.getCustomisationSets();
        customiseButton.setVisibility(sets != null && !sets.isEmpty() ? View.VISIBLE : View.GONE);
        content.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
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
    private void showSizes(List<SortedOption> options) {
        sizes.removeAllViews();
        if (options == null || options.isEmpty()) {
            selectedSize = getParentSku();
            return;
        }
        if (options.size() == 1 && options.get(0).getSortedOptionsProduct() != null) {
            selectedSize = options.get(0).getSortedOptionsProduct().getSku();
        }
        for (SortedOption option : options) {
            String optionSku = option.getSortedOptionsProduct() != null ? option.getSortedOptionsProduct().getSku() : null;
            boolean inStock = option.getSortedOptionsProduct() == null
                    || !"OUT OF STOCK".equalsIgnoreCase(option.getSortedOptionsProduct().getStockStatus());
            Button button = new Button(this);
            button.setText(inStock ? option.getName() : getString(R.string.product_detail_size_out_of_stock, option.getName()));
            button.setEnabled(inStock && optionSku != null);
            button.setTag(optionSku);
            if (optionSku != null && optionSku.equals(selectedSize)) {
                selectedSizeName = option.getName();
            }
            button.setOnClickListener(v -> {
                selectedSize = optionSku;
                selectedSizeName = option.getName();
                customisations = null;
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
        List<ProductSummary> chosen = customisations != null
                ? new Gson().fromJson(customisations, new TypeToken<List<ProductSummary>>() {
        }.getType()) : null;
        basketButton.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        basketRepository.addItem(this, new AppNetworkStatus(this), selectedSize, "1", CheckoutHelper.getInstance().toCartGroups(chosen),
                null, SessionInfo.getInstance().getApiVersion(), new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {
                        runOnUiThread(() -> {
                            progress.setVisibility(View.GONE);
                            basketButton.setEnabled(true);
                            Toast.makeText(ProductDetailActivity.this, R.string.product_detail_added_to_basket, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void onError(int errorCode) {
                        runOnUiThread(() -> {
                            progress.setVisibility(View.GONE);
                            basketButton.setEnabled(true);
                            Toast.makeText(ProductDetailActivity.this, errorCode == 1 ? R.string.product_detail_error_offline
                                    : R.string.product_detail_basket_error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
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
}
