/*
 * Runs in-store mode in three ways, chosen in onCreate: the store named by the deep link's
 * filters, the store id saved in private preferences, or a list of stores near the shopper. Two
 * presenters drive it, both built in onCreate and both expected to hand themselves back through
 * setPresenter. StoreSelectorListPresenter talks to the inner StoreListScreen, which calls
 * loadStore once a store is named or tapped. StoreHomePresenter talks to the activity itself, and
 * several of its callbacks carry data other than their names suggest, so each is read by its body.
 * storeId, store, todaysHours and barcode are shared between these callbacks and the requests that
 * precede them.
 */
package com.jd.vallario.ui.instoremode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.barcodereader.InstoreBarcodeScannerActivity;
import com.scotts.menswear.R;
import com.vallario.domain.entities.store.StoreDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.List;

import app.deeplink.DeepLinkNavigator;
import app.instore.SizeLookup;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import app.storebarcode.StoreBarcodeRepository;
import app.tryon.TryonRequest;
import app.tryonrequest.TryonRequestRepository;
import catalog.product.ProductRepository2;
import com.jd.vallario.ui.instoremode.storehome.StoreHomeContract$Presenter;
import com.jd.vallario.ui.instoremode.storehome.StoreHomeContract$View;
import com.jd.vallario.ui.instoremode.storehome.StoreHomePresenter;
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.StoreSelectedListener;
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.StoreSelectorListContract$Presenter;
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.StoreSelectorListContract$View;
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.StoreSelectorListPresenter;
import com.jd.vallario.ui.instoremode.tryonrequestindicator.TryonRequestIndicator;
import com.jd.vallario.ui.instoremode.tryonrequestindicator.TryonRequestIndicatorPresenter;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity;
import com.jd.vallario.ui.list.StoreSelectorListAdapter;
import repository.StoreRepository;
import search.SearchController;
import search.SearchState;

/**
 * In-store mode: the shopper picks the store they are in (or the deep link's filters name it, extra "KEY_FILTERS",
 * e.g. {"clientId":"SC001"}), sees that store's home (name, address, today's and the week's opening hours) and scans a
 * product's barcode in the store to find it. The store chosen is remembered for the next visit. The store list is
 * driven by {@link StoreSelectorListPresenter} (its view is {@link StoreListScreen}), the store's home by
 * {@link StoreHomePresenter}: the home also shows the shopper's try-on requests in the store and, when signed in, the
 * orders waiting there for collection.
 */
public class InstoreModeActivity extends AppCompatActivity implements TabListener, StoreHomeContract$View {

    /**
     * The intent extra holding the deep link's filters as a JSON object; readClientId parses it.
     */
    public static final String KEY_FILTERS = "KEY_FILTERS";
    /**
     * Request code of the barcode scanner, matched again in onActivityResult.
     */
    static final int REQUEST_SCAN = 5;
    /**
     * Request code of the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    /**
     * The error code showCountRes treats as offline; any other code is shown as "product not
     * found".
     */
    private static final int ERROR_OFFLINE = 1;
    /**
     * Private preferences holding the last store shown: written by showStoreDetails, read in
     * onCreate, removed by hideEmptyState and onTabChanged.
     */
    private static final String PREFS = "instore_mode";
    private static final String PREF_STORE_ID = "store_id";

    /**
     * Holds the store id from the deep link, or null; the list presenter only gets it when it
     * names a store.
     */
    private InstoreFilter instoreFilter;
    private View progress;
    private TextView messageText;
    private View storeHome;
    private TextView storeNameText;
    private TextView storeAddressText;
    private TextView storeHoursText;
    private TextView storePhoneText;
    private TextView storeLocationText;
    private TextView ordersText;
    private TextView tryonSummaryText;
    private View tryonButton;
    private TryonRequestIndicator tryonIndicator;
    private TextView scanResultText;
    private RecyclerView storeList;
    /**
     * The store whose home is shown; null while the list is up. It gates the refresh in onResume,
     * the directions tap and showTitleRes.
     */
    private StoreDetails store;
    /**
     * Set by loadStore before the details arrive, so showStoreDetails saves the requested id and
     * refreshStoreActivity reuses it.
     */
    private String storeId;
    /**
     * Today's line once prepended to the week's hours; non-null blocks a second prepend until
     * showOpeningHours resets it.
     */
    private String todaysHours;
    /**
     * The last barcode scanned, kept so the not-found message can name it.
     */
    private String barcode;
    private Toolbar toolbar;

    private StoreHomeContract$Presenter presenter;
    private StoreListScreen storeListScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore_mode);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.instore_mode_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // Back in the toolbar leaves in-store mode directly.
        toolbar.setNavigationOnClickListener(v -> finish());
        progress = findViewById(R.id.progressSpinner);
        messageText = findViewById(R.id.instore_message_text);
        storeHome = findViewById(R.id.instore_store_home);
        storeNameText = findViewById(R.id.instore_store_name);
        storeAddressText = findViewById(R.id.instore_store_address);
        storeHoursText = findViewById(R.id.instore_store_hours);
        storePhoneText = findViewById(R.id.instore_store_phone);
        storeLocationText = findViewById(R.id.instore_store_location);
        ordersText = findViewById(R.id.instore_orders_text);
        tryonSummaryText = findViewById(R.id.instore_tryon_summary);
        tryonButton = findViewById(R.id.instore_tryon_button);
        tryonIndicator = findViewById(R.id.instore_tryon_indicator);
        scanResultText = findViewById(R.id.instore_scan_result);
        storeList = findViewById(R.id.recyclerview);
        storeList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.instore_scan_button).setOnClickListener(v -> openScanner());
        // "Change store" goes straight to onTabChanged, which forgets the store and lists them
        // again.
        findViewById(R.id.instore_change_store_button).setOnClickListener(v -> onTabChanged());
        tryonButton.setOnClickListener(v -> startActivity(new Intent(this, TryonRequestsActivity.class)));
        // Directions only open once a store's details have loaded.
        storeLocationText.setOnClickListener(v -> {
            if (store != null) {
                StoreRepository.getInstance().openDirections(this, store);
            }
        });
        new TryonRequestIndicatorPresenter(tryonIndicator, TryonRequestRepository.getInstance());

        // A missing, empty or unparsable filter gives a null id, so the filter then names no
        // store.
        instoreFilter = new InstoreFilter(readClientId(getIntent().getStringExtra(KEY_FILTERS)));
        storeListScreen = new StoreListScreen();
        new StoreSelectorListPresenter(storeListScreen, StoreRepository.getInstance(), FasciaConfig2.getInstance(),
                instoreFilter.getClientId() != null ? instoreFilter : null);
        // Its result is not kept: presenter is filled through setPresenter, and the code below
        // relies on it.
        new StoreHomePresenter(this, StoreRepository.getInstance(), ServiceFactory.createLogger(),
                ServiceFactory.createSessionProvider(), StoreBarcodeRepository.getInstance(),
                SearchController.getInstance(ProductRepository2.getInstance(getApplicationContext(),
                        ServiceFactory.createSessionProvider().hasValidSession(getApplicationContext())), SearchState.getInstance()),
                TryonRequestRepository.getInstance());

        // The deep link wins over the saved store. For example, with {"clientId":"SC001"} and a
        // saved id, the list presenter is asked to load the stores and the saved id is not used
        // this time.
        String savedStoreId = getSharedPreferences(PREFS, MODE_PRIVATE).getString(PREF_STORE_ID, null);
        if (instoreFilter.getClientId() != null) {
            storeListScreen.presenter.loadStores(getApplicationContext(), new AppNetworkStatus(this));
        } else if (savedStoreId != null) {
            loadStore(savedStoreId);
        } else {
            loadStores();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back (from the try-on requests screen, say) refreshes the store's try-ons and
        // orders, but only once a store is shown.
        if (store != null) {
            refreshStoreActivity();
        }
    }

    /** The store id the deep link's filters name ("clientId" or "storeId"), or none. */
    private static String readClientId(String filters) {
        // Null or empty filters name no store.
        if (TextUtils.isEmpty(filters)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(filters);
            // "clientId" is read first and "storeId" only when it is absent. {"clientId":"SC001"}
            // gives "SC001"; {"storeId":"42"} gives "42"; {"clientId":""} gives "" and so null,
            // without looking at storeId.
            String id = json.optString("clientId", json.optString("storeId", ""));
            return id.isEmpty() ? null : id;
        } catch (JSONException e) {
            // Malformed JSON is treated as no store named.
            return null;
        }
    }

    @Override
    public void setPresenter(StoreHomeContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean loading) {
        // Posted to the main thread so either presenter may call it from another thread; starting
        // a load also hides the previous message.
        runOnUiThread(() -> {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (loading) {
                messageText.setVisibility(View.GONE);
            }
        });
    }

    private void showMessageRes(int messageRes) {
        messageText.setText(messageRes);
        messageText.setVisibility(View.VISIBLE);
    }

    /** The stores to choose from, nearest first. */
    void loadStores() {
        // The store's home is hidden and its name cleared from the subtitle before the nearby list
        // loads.
        storeHome.setVisibility(View.GONE);
        toolbar.setSubtitle(null);
        storeListScreen.presenter.loadStoresNear(getApplicationContext(), new AppNetworkStatus(this), null, null);
    }

    /** The home of the store the shopper is in. */
    void loadStore(String storeId) {
        // Recorded before the request so the answer's handlers know which id to save and refresh.
        this.storeId = storeId;
        // The list is hidden while the chosen store loads.
        storeList.setVisibility(View.GONE);
        presenter.loadStoreDetails(storeId, getApplicationContext(), new AppNetworkStatus(this));
    }

    /** The shopper's try-on requests here and, when signed in, their orders waiting here for collection. */
    private void refreshStoreActivity() {
        AppNetworkStatus networkStatus = new AppNetworkStatus(this);
        // The try-on requests are tied to the shopper's id from SizeLookup.
        presenter.updateStore(storeId, SizeLookup.getUserId(this), networkStatus);
        tryonIndicator.refreshRequestCount(networkStatus);
        // Only an open store is selected again with its address.
        if (presenter.isStoreOpen(getApplicationContext())) {
            presenter.selectStore(getApplicationContext(), storeId, networkStatus,
                    presenter.getStoreAddress(getApplicationContext()), true);
        }
    }

    /** The store's name, as the line under the screen's title (none clears it). */
    @Override
    public void showMessage(String message) {
        toolbar.setSubtitle(message);
    }

    @Override
    public void showStoreDetails(StoreDetails details) {
        store = details;
        // The id saved is the one loadStore asked for, so the next visit opens this store without
        // the list.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(PREF_STORE_ID, storeId).apply();
        storeAddressText.setText(getString(R.string.instore_mode_address_format, hours(details.getAddress1()),
                hours(details.getAddress3()), hours(details.getPostcode())));
        // A new store's home starts without the previous store's scan result, order line or
        // message.
        scanResultText.setVisibility(View.GONE);
        ordersText.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        storeList.setVisibility(View.GONE);
        storeHome.setVisibility(View.VISIBLE);
        refreshStoreActivity();
    }

    @Override
    public void showStoreName(String storeName) {
        storeNameText.setText(storeName);
    }

    /** The store's phone number. */
    @Override
    public void showHeading(String phone) {
        storePhoneText.setText(getString(R.string.instore_mode_phone_format, hours(phone)));
    }

    /** Where the store is (a tap opens directions to it). */
    @Override
    public void showStoreInfo(String latitude, String longitude) {
        storeLocationText.setText(getString(R.string.instore_mode_location_format, latitude, longitude));
    }

    /** The week's opening hours. */
    @Override
    public void showOpeningHours(StoreDetails details) {
        // Cleared so the following showTitleRes may prepend today's hours to the new week text.
        todaysHours = null;
        storeHoursText.setText(getString(R.string.instore_mode_week_format, hours(details.getOpenMon()),
                hours(details.getOpenTues()), hours(details.getOpenWed()), hours(details.getOpenThurs()),
                hours(details.getOpenFri()), hours(details.getOpenSat()), hours(details.getOpenSun())));
        // Kept here too, so showTitleRes has the hours even before showStoreDetails has run.
        store = details;
    }

    /** Today's hours ({@code dayOfWeek} as {@link Calendar#DAY_OF_WEEK} counts) above the week's. */
    @Override
    public void showTitleRes(int dayOfWeek) {
        // Without a store there are no hours to pick; if today's line is already there, it is not
        // added twice.
        if (store == null || todaysHours != null) {
            return;
        }
        todaysHours = getString(R.string.instore_mode_today_format, hours(hoursOn(store, dayOfWeek)));
        // For example "Today: 9-5" followed by a blank line and then the whole week.
        storeHoursText.setText(todaysHours + "\n\n" + storeHoursText.getText());
    }

    /**
     * Maps Calendar's day constants to the store's hours; SUNDAY and any value outside MONDAY to
     * SATURDAY fall to Sunday's hours. A dayOfWeek of Calendar.WEDNESDAY gives getOpenWed().
     */
    private static String hoursOn(StoreDetails details, int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return details.getOpenMon();
            case Calendar.TUESDAY:
                return details.getOpenTues();
            case Calendar.WEDNESDAY:
                return details.getOpenWed();
            case Calendar.THURSDAY:
                return details.getOpenThurs();
            case Calendar.FRIDAY:
                return details.getOpenFri();
            case Calendar.SATURDAY:
                return details.getOpenSat();
            default:
                return details.getOpenSun();
        }
    }

    private String hours(String value) {
        // A null or empty value is shown as the store_closed text.
        return TextUtils.isEmpty(value) ? getString(R.string.store_closed) : value;
    }

    /** The store could not be loaded: it is forgotten and the stores are listed again. */
    @Override
    public void hideEmptyState() {
        // The store and its saved id are dropped so the next visit doesn't try the failing store
        // again.
        store = null;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(PREF_STORE_ID).apply();
        loadStores();
        // The error is set after the list is asked for, above the stores to choose from.
        showMessageRes(R.string.instore_mode_store_error);
    }

    @Override
    public void showErrorRes(int errorMessage) {
        showMessageRes(errorMessage);
    }

    /** The shopper's try-on requests in this store. */
    @Override
    public void showStores(List<? extends TryonRequest> requests) {
        // The count is the size of the list handed in.
        tryonSummaryText.setText(getString(R.string.instore_mode_tryon_count, requests.size()));
        tryonButton.setVisibility(View.VISIBLE);
    }

    /** No try-on requests in this store. */
    @Override
    public void showEmptyState() {
        tryonSummaryText.setText(R.string.instore_mode_no_tryon_requests);
        tryonButton.setVisibility(View.GONE);
    }

    /** The signed-in customer's orders waiting in this store, when there are several. */
    @Override
    public void showOrderCount(int orderCount) {
        // Posted to the main thread, like the other order and scan answers.
        runOnUiThread(() -> {
            ordersText.setText(getString(R.string.instore_mode_orders_count, orderCount));
            ordersText.setVisibility(View.VISIBLE);
        });
    }

    /** The signed-in customer's one order waiting in this store. */
    @Override
    public void showAddress(String orderId) {
        runOnUiThread(() -> {
            ordersText.setText(getString(R.string.instore_mode_order_ready, orderId));
            ordersText.setVisibility(View.VISIBLE);
        });
    }

    /** The product a scanned barcode belongs to: said, and its page opened. */
    @Override
    public void showPhone(String sku) {
        runOnUiThread(() -> {
            scanResultText.setText(getString(R.string.instore_mode_product_sku_found, sku));
            scanResultText.setVisibility(View.VISIBLE);
            // Besides showing the SKU, the product's page is opened at once.
            DeepLinkNavigator.getInstance().openProductDetail(this, sku, true, null);
        });
    }

    /** No product for the scanned barcode (or offline). */
    @Override
    public void showCountRes(int error) {
        runOnUiThread(() -> {
            // With the offline code the barcode is not named; any other code names the last
            // barcode scanned.
            scanResultText.setText(error == ERROR_OFFLINE ? getString(R.string.instore_mode_offline)
                    : getString(R.string.instore_mode_product_not_found, barcode));
            scanResultText.setVisibility(View.VISIBLE);
        });
    }

    /** "Change store": back to the list of stores. */
    @Override
    public void onTabChanged() {
        store = null;
        // The store id held by SizeLookup is cleared too, along with the saved preference.
        SizeLookup.setStoreId(null);
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(PREF_STORE_ID).apply();
        loadStores();
    }

    /** The barcode reader, once the camera may be used (as the app's navigator opens it). */
    void openScanner() {
        // 0 is PackageManager.PERMISSION_GRANTED; without it the permission is asked for first and
        // the scanner opens from the answer.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            startActivityForResult(new Intent(this, InstoreBarcodeScannerActivity.class), REQUEST_SCAN);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // grantResults is empty when the prompt is dismissed, which is treated as refused.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                startActivityForResult(new Intent(this, InstoreBarcodeScannerActivity.class), REQUEST_SCAN);
            } else {
                showMessageRes(R.string.instore_scanner_no_camera);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or one without data leaves the screen as it is.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            lookupBarcode(data.getStringExtra(InstoreBarcodeScannerActivity.EXTRA_BARCODE));
        }
    }

    /** The product a scanned shelf label or product barcode belongs to, in this store's shop. */
    void lookupBarcode(String barcode) {
        // An empty result is ignored, so the previous scan result stays shown.
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        // Saved before the request so showCountRes can name it.
        this.barcode = barcode;
        // The previous result is hidden while this barcode is looked up.
        scanResultText.setVisibility(View.GONE);
        presenter.fetchStores(barcode, new AppNetworkStatus(this));
    }

    /**
     * The store list's screen: the stores to choose from (name, address, distance; stores without in-store mode are
     * greyed and can't be chosen), or the store the deep link named.
     */
    class StoreListScreen implements StoreSelectorListContract$View, StoreSelectedListener {

        /**
         * Set by StoreSelectorListPresenter's constructor; onCreate and loadStores call it through
         * this field.
         */
        StoreSelectorListContract$Presenter presenter;

        @Override
        public void setPresenter(StoreSelectorListContract$Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void setLoading(boolean loading) {
            // The list shares the activity's spinner and its message handling.
            InstoreModeActivity.this.setLoading(loading);
        }

        @Override
        public void setEmptyState(boolean isEmpty) {
            // No stores hides the list and says so; otherwise the list shows with a prompt to
            // choose.
            if (isEmpty) {
                storeList.setVisibility(View.GONE);
                showMessageRes(R.string.instore_mode_no_stores);
            } else {
                storeList.setVisibility(View.VISIBLE);
                showMessageRes(R.string.instore_mode_choose_store);
            }
        }

        /** The store the deep link named: its home. */
        @Override
        public void showStoreChoice(String storeName, String storeId) {
            toolbar.setSubtitle(storeName);
            // The store's name shows at once as the subtitle while its details load.
            loadStore(storeId);
        }

        @Override
        public void showStores(List<StoreDetails> stores) {
            // This screen is the adapter's listener, so a tapped store reaches onStoreChosen.
            storeList.setAdapter(new StoreSelectorListAdapter(stores, this));
            storeList.setVisibility(View.VISIBLE);
        }

        @Override
        public void showMessage(String message) {
            // A null message hides the message line rather than showing empty text.
            if (message == null) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setText(message);
                messageText.setVisibility(View.VISIBLE);
            }
        }

        /** A store chosen in the list (the adapter hands its id first, then its name). */
        @Override
        public void onStoreChosen(String storeId, String storeName) {
            // Only the id is needed; the name comes back with the store's details.
            loadStore(storeId);
        }
    }
}
