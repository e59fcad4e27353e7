/*
 * Shows one styled outfit. The product codes from the intent go to the presenter, whose answers
 * reach the inner LookView and from there the recycler list, the toolbar and toasts. The activity
 * itself is given to the adapter, and its ShopTheLookNavigator methods turn row actions into
 * presenter calls or into opening a product's detail. The product list, the adapter and the
 * pending size row are shared between the activity and LookView. ShopTheLookHelper keeps the size
 * chosen per row: it is sized when the looks arrive and reset when the activity is destroyed.
 */
package com.jd.vallario.ui.shopthelook;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.checkout.MainThreadView;
import com.jd.vallario.ui.list.ShopTheLookRecyclerAdapter;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;
import app.deeplink.DeepLinkNavigator;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import app.product.model.SortedOption;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;
import catalog.query.ProductQuery;
import common.AppSettings;
import navigation.ShopTheLookNavigator;
import search.SearchController;

/**
 * Shop the Look: the products of one styled outfit (extra "skus", the look's product codes) under the look's picture
 * (extra "imageUrl"), each with its sizes (loaded when its size list is first touched), a basket and a wishlist
 * button, and a button that adds the whole look to the basket once every product has a size.
 */
public class ShopTheLookActivity extends AppCompatActivity implements ShopTheLookNavigator {

    /**
     * Intent extra keys: the list of product codes, the look's picture, and an optional toolbar
     * title that falls back to the default string.
     */
    public static final String EXTRA_SKUS = "skus";
    public static final String EXTRA_IMAGE_URL = "imageUrl";
    public static final String EXTRA_TITLE = "title";

    /**
     * The one message id that LookView.getString answers with the on-device wishlist name instead
     * of an error message.
     */
    private static final int WISHLIST_MESSAGE_ID = 34;

    private ShopTheLookPresenter presenter;
    private SearchController searchController;
    private CartManager cartService;
    private ArrayList<String> skus;
    private String imageUrl;
    private Toolbar toolbar;
    private ProgressBar progress;
    private TextView errorText;
    private RecyclerView recyclerView;
    private ShopTheLookRecyclerAdapter adapter;
    /**
     * Products in display order, set by showLooks. Product i is drawn in adapter row i + 1,
     * because row 0 is the header.
     */
    private List<Product2> products;
    /**
     * The row whose sizes were asked for in onSpinnerTouched, or -1 when none is pending.
     * showItemChoices consumes it and resets it.
     */
    private int pendingPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_the_look);

        Bundle extras = getIntent().getExtras();
        // A missing bundle or a missing list both become an empty list, which loadLooks turns into
        // the empty message without asking the search.
        skus = extras != null && extras.getStringArrayList(EXTRA_SKUS) != null
                ? extras.getStringArrayList(EXTRA_SKUS) : new ArrayList<>();
        imageUrl = extras != null ? extras.getString(EXTRA_IMAGE_URL) : null;
        String title = extras != null ? extras.getString(EXTRA_TITLE) : null;

        toolbar = findViewById(R.id.toolbar);
        if (title != null) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(R.string.shop_the_look_title);
        }
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());

        searchController = ServiceFactory.createAnalyticsModule(this, false);
        cartService = ServiceFactory.createClient();
        SearchRepository wishlists = SearchRepository.getInstance(this, WishListCache.getInstance(),
                WishListRemote.getInstance(this), getString(R.string.wish_list_on_device_name));
        // The presenter gets LookView wrapped by MainThreadView.of for the contract interface, not
        // the activity itself. start() is called only after every collaborator is built.
        presenter = new ShopTheLookPresenter(MainThreadView.of(ShopTheLookContract$View.class, new LookView()),
                searchController, wishlists, ServiceFactory.createSessionProvider(), cartService, skus);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        // The helper is reached through getInstance(), so its per-row size choices are cleared
        // here before another look uses it.
        ShopTheLookHelper.getInstance().reset();
        super.onDestroy();
    }

    @Override
    public void openProductDetail(String sku) {
        DeepLinkNavigator.getInstance().openProductDetail(this, sku, true, null);
    }

    /** Saves the product in the size chosen for it to the wishlist; without a size it asks for one. */
    @Override
    public void toggleWishlist(int position, String sku) {
        Product2 product = products.get(position);
        // The stored value is a 1-based index into the sorted options, with 0 meaning no size
        // chosen. With 3 options, 2 picks options.get(1), while 0 or 4 asks for a size instead.
        int selected = ShopTheLookHelper.getInstance().getQuantity(position);
        List<SortedOption> options = product.getSortedOptions();
        if (options == null || selected <= 0 || selected > options.size()) {
            showMessage(getString(R.string.shop_the_look_please_select_size));
            return;
        }
        presenter.saveLookToWishlist(position, null, product, options.get(selected - 1).getName());
    }

    /** A product's sizes were asked for before they were known: load them, then its list opens with them. */
    @Override
    public void onSpinnerTouched(int position, String sku, String selectedSize) {
        // Remembered so that showItemChoices knows which row the loaded sizes belong to.
        pendingPosition = position;
        presenter.loadLookItems(sku, true);
    }

    @Override
    public void addAllToBasket() {
        presenter.addAllToCart(this);
    }

    @Override
    public void addToBasket(String sku) {
        presenter.createLook(this, sku, null, false);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadError() {
        showMessage(getString(R.string.shop_the_look_image_error));
    }

    /** Puts [product] (now with its sizes) in the place of the one with its code and redraws that row. */
    private void replaceProduct(int position, Product2 product) {
        // Nothing to do before the looks are shown or when no product came back.
        if (products == null || product == null) {
            return;
        }
        // The given position is used only if it holds a product with the same code. Otherwise
        // every row is searched and the last match wins, so a stale or -1 position still finds its
        // row. For example, position -1 with the code at index 2 replaces products[2] and redraws
        // adapter row 3.
        if (position < 0 || position >= products.size() || !products.get(position).getSku().equals(product.getSku())) {
            position = -1;
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getSku().equals(product.getSku())) {
                    position = i;
                }
            }
        }
        // A code not in the list leaves both the list and the screen unchanged.
        if (position >= 0) {
            products.set(position, product);
            adapter.notifyItemChanged(position + 1); /* after the header */
        }
    }

    /** The screen as the presenter sees it (its answers may come on the network's thread). */
    private class LookView implements ShopTheLookContract$View {
        @Override
        public void setPresenter(ShopTheLookContract$Presenter presenter) {
            // The cast requires the presenter to be a ShopTheLookPresenter; any other
            // implementation throws ClassCastException.
            ShopTheLookActivity.this.presenter = (ShopTheLookPresenter) presenter;
        }

        @Override
        public void setLoading(boolean loading) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        @Override
        public String getString(int messageId) {
            // Only this id bypasses AppSettings. Every other id is first mapped to a string
            // resource by getErrorMessageRes.
            if (messageId == WISHLIST_MESSAGE_ID) {
                return ShopTheLookActivity.this.getString(R.string.wish_list_on_device_name);
            }
            return ShopTheLookActivity.this.getString(AppSettings.getErrorMessageRes(messageId));
        }

        @Override
        public Context getContext() {
            return ShopTheLookActivity.this;
        }

        @Override
        public void initViews() {
            // These views are null until initViews runs, so setLoading, loadLooks, showError and
            // showLooks depend on it having been called first.
            progress = findViewById(R.id.progressSpinner);
            errorText = findViewById(R.id.shop_the_look_error_text);
            recyclerView = findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(ShopTheLookActivity.this));
        }

        /** Asks the search for the look's products by their codes (search?sku=a,b,...). */
        @Override
        public void loadLooks() {
            // An empty code list never reaches the search.
            if (skus.isEmpty()) {
                showError(ShopTheLookActivity.this.getString(R.string.shop_the_look_empty));
                return;
            }
            errorText.setVisibility(View.GONE);
            setLoading(true);
            // The order is: clear the search state, apply the sku filter built from the joined
            // codes, then fetch with the same code list.
            searchController.clearState();
            presenter.applyFilters("sku=" + presenter.joinFilterNames(), 0, skus.size(), new ArrayList<>());
            presenter.fetchLooks(getNetworkInfo(), skus);
        }

        @Override
        public void showLooks(List<Product2> looks) {
            if (looks == null || looks.isEmpty()) {
                showError(ShopTheLookActivity.this.getString(R.string.shop_the_look_empty));
                return;
            }
            products = looks;
            // The helper gets one slot per product before the adapter exists, so every row has a
            // size slot when it is first drawn.
            ShopTheLookHelper.getInstance().init(looks.size());
            // From here on, adapter is non-null. That makes showError use a toast and lets
            // clearState hide the error text.
            adapter = new ShopTheLookRecyclerAdapter(ShopTheLookActivity.this, ShopTheLookActivity.this, imageUrl, products);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }

        @Override
        public NetworkStatus2 getNetworkInfo() {
            return new AppNetworkStatus(ShopTheLookActivity.this);
        }

        @Override
        public void showItemChoices(String[] labelLines, boolean[] availability, String[] selectedValues, Product2 look) {
            // Uses the row stored by onSpinnerTouched. replaceProduct falls back to a search by
            // code if that row no longer matches.
            replaceProduct(pendingPosition, look);
            pendingPosition = -1;
        }

        /** Before the look is shown the message takes the screen's place; once shown it pops up over it. */
        @Override
        public void showError(String message) {
            if (adapter == null) {
                recyclerView.setVisibility(View.GONE);
                errorText.setText(message);
                errorText.setVisibility(View.VISIBLE);
            } else {
                ShopTheLookActivity.this.showMessage(message);
            }
        }

        @Override
        public void showLookItems(Product2 look, String[] variantIds) {
            // No row is known here, so the product is matched by its code alone.
            replaceProduct(-1, look);
        }

        @Override
        public void setSaveInProgress(boolean saving) {
            setLoading(saving);
        }

        @Override
        public void clearState() {
            if (adapter != null) {
                errorText.setVisibility(View.GONE);
            }
        }

        @Override
        public void showLookSaved(String lookId, Product2 look, String photoUrls) {
            // A null photoUrls is passed as an empty string so the formatted message does not
            // contain the word null.
            ShopTheLookActivity.this.showMessage(ShopTheLookActivity.this.getString(R.string.shop_the_look_saved,
                    look.getName(), photoUrls == null ? "" : photoUrls));
        }

        @Override
        public void showMessage(String text) {
            ShopTheLookActivity.this.showMessage(text);
        }

        @Override
        public void setCartCount(int count) {
            toolbar.setSubtitle(ShopTheLookActivity.this.getString(R.string.shop_the_look_basket_count, count));
        }

        @Override
        public void showLookAddedSuccess() {
            ShopTheLookActivity.this.showMessage(ShopTheLookActivity.this.getString(R.string.shop_the_look_added));
            // The subtitle count is refreshed only when the cart manager has a cart; otherwise the
            // old count stays.
            if (cartService.getCart() != null) {
                setCartCount(CheckoutHelper.getInstance().countItems(cartService.getCart()));
            }
        }

        /** Saved on the device (no signed-in wishlist): says which list holds it. */
        @Override
        public void openSavedLook(ProductQuery productQuery, String price) {
            ShopTheLookActivity.this.showMessage(ShopTheLookActivity.this.getString(R.string.shop_the_look_saved_on_device,
                    productQuery.getSessionId(), ShopTheLookActivity.this.getString(R.string.wish_list_on_device_name)));
        }
    }
}
