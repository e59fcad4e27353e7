/*
 * Shows either a board of looks or a single look, chosen from the intent extras in showScreen. The
 * main presenter answers with showLook, which lists the board's looks. The tag presenter answers
 * through the inner LookTagView, which moves each callback to the UI thread before calling the
 * activity's own method. showInspiration then fills a one-page pager with the tagged image and
 * lists the look's products below it. Once products are shown, showingProducts turns later errors
 * into toasts, so a basket failure leaves the look on screen.
 */
package com.jd.vallario.ui.getthelook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jd.vallario.ui.customviews.inspiration.InspirationView;
import com.jd.vallario.ui.getthelook.main.GetTheLookInspirationListAdapter;
import com.jd.vallario.ui.getthelook.main.GetTheLookMainContract$presenter;
import com.jd.vallario.ui.getthelook.main.GetTheLookMainContract$view;
import com.jd.vallario.ui.getthelook.main.GetTheLookMainPresenter;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagContract$Presenter;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagContract$view;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagPresenter;
import com.jd.vallario.ui.list.GetTheLookProductListAdapter;
import com.jd.vallario.ui.list.InspirationViewAdapter;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.inspiration.Board;
import app.inspiration.Inspiration2;
import app.deeplink.DeepLinkNavigator;
import app.mesh.FasciaConfig2;
import app.inspiration.data.CachedInspirationSource;
import app.inspiration.data.NetworkInspirationSource;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import listeners.InspirationClickListener;
import listeners.ProductActionListener;

/**
 * Get The Look: an inspiration collection (a board of styled looks, extra "inspirationCollectionID") as a list of its
 * looks, or one inspiration (extra "inspirationID"): its image with a tag on each product it shows, and those products,
 * each with its sizes and a basket button. A tapped look opens on its own; a tapped tag or product image opens the
 * product.
 */
public class GetTheLookActivity extends AppCompatActivity implements GetTheLookMainContract$view, InspirationClickListener, ProductActionListener, InspirationView.TagClickListener {

    public static final String EXTRA_INSPIRATION_ID = "inspirationID";
    public static final String EXTRA_INSPIRATION_COLLECTION_ID = "inspirationCollectionID";

    private GetTheLookMainContract$presenter presenter;
    private GetTheLookTagContract$Presenter tagPresenter;
    private ViewPager inspirationPager;
    /**
     * False until a look's products are shown. From then on, showError shows a toast instead of
     * switching to the error state.
     */
    private boolean showingProducts;
    private CachedInspirationSource lookService;
    private Toolbar toolbar;
    private ProgressBar progress;
    private View errorContainer;
    private TextView errorText;
    private RecyclerView recyclerView;
    private TextView lookDetails;
    private String inspirationId;
    private String collectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_the_look);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.get_the_look_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        progress = findViewById(R.id.progressSpinner);
        errorContainer = findViewById(R.id.get_the_look_error_container);
        errorText = findViewById(R.id.get_the_look_error_text);
        Button retryButton = findViewById(R.id.get_the_look_retry_button);
        retryButton.setOnClickListener(new GetTheLookRetryClickListener(this));
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lookDetails = findViewById(R.id.get_the_look_details);
        inspirationPager = findViewById(R.id.view_pager);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Either extra may be missing; showScreen checks both and falls back to the error
            // state.
            inspirationId = extras.getString(EXTRA_INSPIRATION_ID);
            collectionId = extras.getString(EXTRA_INSPIRATION_COLLECTION_ID);
        }
        lookService = CachedInspirationSource.getInstance(NetworkInspirationSource.getInstance());
        // The presenters are not stored here. presenter and tagPresenter are set only when each
        // constructor hands itself back through setPresenter, and start below, like every later
        // load, depends on that.
        new GetTheLookMainPresenter(this, lookService);
        new GetTheLookTagPresenter(new LookTagView(), lookService, ServiceFactory.createClient());
        presenter.start();
    }

    @Override
    public void setPresenter(GetTheLookMainContract$presenter presenter) {
        this.presenter = presenter;
    }

    /** The one inspiration's part of the screen, driven by the tag presenter (its answers may come on the network's thread). */
    private class LookTagView implements GetTheLookTagContract$view {
        @Override
        public void setPresenter(GetTheLookTagContract$Presenter presenter) {
            // Stores the presenter in the activity's tagPresenter field, which loadInspiration and
            // addToBasket use.
            tagPresenter = presenter;
        }

        @Override
        public void setLoading(boolean loading) {
            // Each callback is re-run through runOnUiThread, which runs it at once when already on
            // the UI thread. Every one of these callbacks therefore touches views only on that
            // thread.
            runOnUiThread(() -> GetTheLookActivity.this.setLoading(loading));
        }

        @Override
        public void onDelayElapsed(long delay) {
            runOnUiThread(() -> GetTheLookActivity.this.onDelayElapsed(delay));
        }

        @Override
        public void showProducts(List<Inspiration2> inspirations, int selectedIndex) {
            runOnUiThread(() -> GetTheLookActivity.this.showProducts(inspirations, selectedIndex));
        }

        @Override
        public void showError(int code) {
            runOnUiThread(() -> GetTheLookActivity.this.showError(code));
        }

        @Override
        public void showToast(String message) {
            runOnUiThread(() -> GetTheLookActivity.this.showToast(message));
        }
    }

    /** Loads what the extras name: the collection, or the single inspiration; neither shows the error. */
    @Override
    public void showScreen() {
        errorContainer.setVisibility(View.GONE);
        // A collection id wins when both extras are set. With neither, code 0 reaches showError,
        // which shows the general error text.
        if (!TextUtils.isEmpty(collectionId)) {
            presenter.loadLook(new AppNetworkStatus(this), collectionId, collectionId, null);
        } else if (!TextUtils.isEmpty(inspirationId)) {
            loadInspiration(inspirationId);
        } else {
            showError(0);
        }
    }

    private void loadInspiration(String id) {
        // The same id fills both id arguments; the answers come back through LookTagView.
        tagPresenter.loadTagProducts(new AppNetworkStatus(this), id, id, true, null);
    }

    /** The inspiration the tag presenter loaded: the one at [selectedIndex] of the list. */
    void showProducts(List<Inspiration2> inspirations, int selectedIndex) {
        // A null list or an index outside it counts as a failed load, and code 0 shows the general
        // error.
        if (inspirations == null || selectedIndex < 0 || selectedIndex >= inspirations.size()) {
            showError(0);
            return;
        }
        showInspiration(inspirations.get(selectedIndex));
    }

    private void showInspiration(Inspiration2 inspiration) {
        toolbar.setTitle(inspiration.getName());
        List<InspirationView> pages = new ArrayList<>();
        // The pager holds a single page, the look's image with its tags; a tapped tag comes back
        // to onTagClicked.
        pages.add(new InspirationView(this, inspiration, this));
        inspirationPager.setAdapter(new InspirationViewAdapter(this, pages));
        inspirationPager.setVisibility(View.VISIBLE);
        // A look without products gets an empty list, so the adapter and the empty check below
        // still work.
        List<Product2> products = inspiration.getProducts() != null ? inspiration.getProducts() : new ArrayList<>();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new GetTheLookProductListAdapter(this, products, this));
        showingProducts = true;
        StringBuilder details = new StringBuilder();
        if (inspiration.getDescription() != null) {
            details.append(inspiration.getDescription());
        }
        // The details are the description, then the empty-products text on its own line when there
        // are no products. A look described as "Slim fit" with no products shows "Slim fit", a
        // line break, and the empty text. With neither, the view is hidden.
        if (products.isEmpty()) {
            if (details.length() > 0) {
                details.append('\n');
            }
            details.append(getString(R.string.get_the_look_empty));
        }
        lookDetails.setText(details.toString());
        lookDetails.setVisibility(details.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        if (Looper.myLooper() != Looper.getMainLooper()) { runOnUiThread(() -> setLoading(loading)); return; } // the board's answer comes on OkHttp's thread
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Only the start of a load hides the error container; the end of a load leaves it to
        // showError or to the content shown.
        if (loading) {
            errorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorCode) {
        if (Looper.myLooper() != Looper.getMainLooper()) { runOnUiThread(() -> showError(errorCode)); return; } // the board's answer comes on OkHttp's thread
        // Once products are shown, errorCode may be the out-of-stock string resource itself, which
        // is shown as is. Code 1 gives the offline text and any other code the basket error.
        if (showingProducts) {
            // a basket error while the look is shown: the look stays
            showToast(getString(errorCode == R.string.dialog_out_of_stock_message ? errorCode
                    : errorCode == 1 ? R.string.get_the_look_error_offline : R.string.get_the_look_basket_error));
            return;
        }
        // The full error state: code 1 gives the offline text and any other code the general one,
        // and the list and details are hidden behind it.
        errorText.setText(errorCode == 1 ? R.string.get_the_look_error_offline : R.string.get_the_look_error);
        errorContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        lookDetails.setVisibility(View.GONE);
    }

    @Override
    public void showLook(Board lookCollection) {
        if (Looper.myLooper() != Looper.getMainLooper()) { runOnUiThread(() -> showLook(lookCollection)); return; } // the board's answer comes on OkHttp's thread
        toolbar.setTitle(lookCollection.getName());
        List<Inspiration2> looks = lookCollection.getInspirations() != null
                ? lookCollection.getInspirations() : new ArrayList<>();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new GetTheLookInspirationListAdapter(this, looks, this, false, false));
        // An empty board shows the empty text in the details view; otherwise the details are
        // cleared and hidden.
        lookDetails.setText(looks.isEmpty() ? getString(R.string.get_the_look_empty) : "");
        lookDetails.setVisibility(looks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A look of the board opens on its own, with its products. */
    @Override
    public void onInspirationClick(String id) {
        // Tapping the look already shown does nothing. Any other id starts a new instance of this
        // screen with only the inspiration extra set, so its showScreen takes the single-look
        // branch.
        if (id != null && !id.equals(inspirationId)) {
            Intent intent = new Intent(this, GetTheLookActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_INSPIRATION_ID, id);
            bundle.putString(EXTRA_INSPIRATION_COLLECTION_ID, null);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /** A tag of the look's image: its link target is the product's SKU. */
    @Override
    public void onTagClicked(String target) {
        // A tag without a target is ignored.
        if (target != null) {
            onProductSelected(target);
        }
    }

    @Override
    public void onProductSelected(String sku) {
        DeepLinkNavigator.getInstance().openProductDetail(this, sku, true, null);
    }

    /** A size of a product of the look goes into the basket. */
    @Override
    public void addToBasket(Context context, String sizeSku, Product2 product) {
        // Adds one unit of the chosen size for the store's country code. While the look is shown,
        // errors from this call appear as toasts through showError.
        tagPresenter.addLookToBag(context, new AppNetworkStatus(this), sizeSku, 1, null, false, FasciaConfig2.getInstance().getStoreCountryCode());
    }

    /** The basket took the item: says so once [delay] ms have passed (the basket badge updates meanwhile). */
    void onDelayElapsed(long delay) {
        // A new main-thread handler delays the confirmation toast by delay milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> showToast(getString(R.string.get_the_look_added_to_basket)), delay);
    }

    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** The retry button of the error state. */
    void onViewClicked() {
        // The error state hid the list, so it is made visible again before showScreen reloads;
        // showScreen also hides the error container.
        recyclerView.setVisibility(View.VISIBLE);
        showScreen();
    }
}
