/*
 * Shows the current store's try-on requests in a list that this activity shares with its adapter.
 * onCreate builds the adapter and the presenter, which both use one product search controller.
 * onResume starts the presenter with the store id held by SizeLookup and the user's id. onPause
 * calls the presenter's loadRequests before the activity pauses, and scanned barcodes return
 * through onActivityResult to the presenter. The presenter's results arrive through the view
 * methods, each posted to the UI thread.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.barcodereader.InstoreBarcodeScannerActivity;
import com.jd.vallario.ui.list.TryOnRequestsAdapter;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkNavigator;
import app.instore.SizeLookup;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.storebarcode.StoreBarcodeRepository;
import app.tryon.TryonRequest;
import app.tryonrequest.TryonRequestRepository;
import catalog.product.ProductRepository2;
import search.SearchController;
import search.SearchState;

/**
 * The shopper's try-on requests in the store they are in (opened from the in-store home or its try-on indicator): each
 * request's product, size and progress, kept up to date while the screen shows (the presenter polls); "another size"
 * opens the product; a barcode scanned here is looked up in the store's shop.
 */
public class TryonRequestsActivity extends AppCompatActivity implements TryonRequestsContract$View, TryonRequestItemListener {

    /**
     * Scanner request code for this screen, distinct from the 5 the in-store home uses.
     */
    static final int REQUEST_SCAN = 6;
    private static final int ERROR_OFFLINE = 1;

    /**
     * Handed to the adapter at creation, so it is refilled in place rather than replaced.
     */
    private final List<TryonRequest> requests = new ArrayList<>();
    private TryonRequestsContract$Presenter presenter;
    private TryOnRequestsAdapter adapter;
    private View progress;
    private TextView countText;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tryon_requests);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.tryon_requests_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        progress = findViewById(R.id.progressSpinner);
        countText = findViewById(R.id.tryon_requests_count);
        messageText = findViewById(R.id.tryon_requests_message);
        findViewById(R.id.tryon_requests_scan_button).setOnClickListener(v ->
                startActivityForResult(new Intent(this, InstoreBarcodeScannerActivity.class), REQUEST_SCAN));

        // One search controller is given to both the adapter and the presenter.
        SearchController productRepository = SearchController.getInstance(
                ProductRepository2.getInstance(getApplicationContext(),
                        ServiceFactory.createSessionProvider().hasValidSession(getApplicationContext())),
                SearchState.getInstance());
        adapter = new TryOnRequestsAdapter(requests, productRepository, this);
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // The presenter must exist before onResume calls it; the presenter field is filled only
        // through setPresenter.
        new TryonRequestsPresenter(this, TryonRequestRepository.getInstance(), StoreBarcodeRepository.getInstance(),
                productRepository);
    }

    /** While the screen shows, the requests are fetched now and every few seconds. */
    @Override
    protected void onResume() {
        super.onResume();
        String storeId = SizeLookup.getStoreId();
        // With no store chosen, as after the in-store home's change of store clears it, the
        // message shows and the presenter is not called.
        if (storeId == null) {
            showMessage(getString(R.string.tryon_requests_no_store));
            return;
        }
        presenter.submitRequest(storeId, SizeLookup.getUserId(this), new AppNetworkStatus(this));
    }

    @Override
    protected void onPause() {
        // Called before super.onPause, while the activity is still resumed.
        presenter.loadRequests();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String barcode = data.getStringExtra(InstoreBarcodeScannerActivity.EXTRA_BARCODE);
            // A null or empty barcode never reaches the presenter.
            if (!TextUtils.isEmpty(barcode)) {
                presenter.cancelRequest(barcode, new AppNetworkStatus(this));
            }
        }
    }

    @Override
    public void setPresenter(TryonRequestsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean isLoading) {
        runOnUiThread(() -> progress.setVisibility(isLoading ? View.VISIBLE : View.GONE));
    }

    @Override
    public void showRequests(List<TryonRequest> tryonRequests) {
        runOnUiThread(() -> {
            // Clearing and refilling the shared list, then notifying, keeps the adapter in step
            // with the latest result.
            requests.clear();
            requests.addAll(tryonRequests);
            adapter.notifyDataSetChanged();
            // An empty result also goes through showEmptyState, which posts its own update to
            // clear the adapter's items and set the empty text.
            if (tryonRequests.isEmpty()) {
                showEmptyState();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        runOnUiThread(() -> {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showError(int error) {
        runOnUiThread(() -> {
            // ERROR_OFFLINE shows the offline text; every other code shows the general error.
            messageText.setText(error == ERROR_OFFLINE ? R.string.instore_mode_offline : R.string.tryon_requests_error);
            messageText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showRequestCount(int size) {
        // A size of 0 shows the empty text instead of a count of zero.
        runOnUiThread(() -> countText.setText(size == 0
                ? getString(R.string.tryon_requests_empty) : getString(R.string.tryon_requests_count, size)));
    }

    @Override
    public void showEmptyState() {
        runOnUiThread(() -> {
            adapter.clearItems();
            countText.setText(R.string.tryon_requests_empty);
        });
    }

    /** "Another size": the request's product, to choose and request another size. */
    @Override
    public void onRequestSelected(String plu) {
        // The product is opened by its plu in the same way the in-store home opens a scanned
        // product's sku.
        DeepLinkNavigator.getInstance().openProductDetail(this, plu, true, null);
    }
}
