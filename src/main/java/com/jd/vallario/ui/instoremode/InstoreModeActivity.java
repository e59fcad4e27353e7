package com.jd.vallario.ui.instoremode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import app.instore.SizeLookup;
import app.logging.AppNetworkStatus;
import app.product.model.Product2;
import catalog.product.ProductRepository2;
import listeners.StoreListCallback;
import repository.StoreRepository;

/**
 * In-store mode: the shopper picks the store they are in (or the deep link's filters name it, extra "KEY_FILTERS",
 * e.g. {"clientId":"SC001"}), sees that store's home (name, address, today's and the week's opening hours) and scans a
 * product's barcode in the store to find it. The store chosen is remembered for the next visit.
 */
public class InstoreModeActivity extends AppCompatActivity implements TabListener {

    public static final String KEY_FILTERS = "KEY_FILTERS";
    static final int REQUEST_SCAN = 5;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final String PREFS = "instore_mode";
    private static final String PREF_STORE_ID = "store_id";

    private final List<StoreDetails> stores = new ArrayList<>();
    private InstoreFilter instoreFilter;
    private View progress;
    private TextView messageText;
    private View storeHome;
    private TextView storeNameText;
    private TextView storeAddressText;
    private TextView storeHoursText;
    private TextView scanResultText;
    private RecyclerView storeList;
    private StoreDetails store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore_mode);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.instore_mode_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        progress = findViewById(R.id.progressSpinner);
        messageText = findViewById(R.id.instore_message_text);
        storeHome = findViewById(R.id.instore_store_home);
        storeNameText = findViewById(R.id.instore_store_name);
        storeAddressText = findViewById(R.id.instore_store_address);
        storeHoursText = findViewById(R.id.instore_store_hours);
        scanResultText = findViewById(R.id.instore_scan_result);
        storeList = findViewById(R.id.recyclerview);
        storeList.setLayoutManager(new LinearLayoutManager(this));
        storeList.setAdapter(new StoreChoiceAdapter());
        findViewById(R.id.instore_scan_button).setOnClickListener(v -> openScanner());
        findViewById(R.id.instore_change_store_button).setOnClickListener(v -> onTabChanged());

        instoreFilter = new InstoreFilter(readClientId(getIntent().getStringExtra(KEY_FILTERS)));
        String storeId = instoreFilter.getClientId() != null
                ? instoreFilter.getClientId()
                : getSharedPreferences(PREFS, MODE_PRIVATE).getString(PREF_STORE_ID, null);
        if (storeId != null) {
            loadStore(storeId);
        } else {
            loadStores();
        }
    }

    /** The store id the deep link's filters name ("clientId" or "storeId"), or none. */
    private static String readClientId(String filters) {
        if (TextUtils.isEmpty(filters)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(filters);
            String id = json.optString("clientId", json.optString("storeId", ""));
            return id.isEmpty() ? null : id;
        } catch (JSONException e) {
            return null;
        }
    }

    private void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            messageText.setVisibility(View.GONE);
        }
    }

    private void showMessage(int messageRes) {
        messageText.setText(messageRes);
        messageText.setVisibility(View.VISIBLE);
    }

    /** The stores to choose from, nearest first. */
    void loadStores() {
        setLoading(true);
        storeHome.setVisibility(View.GONE);
        StoreRepository.getInstance().loadNearbyStores(this, new AppNetworkStatus(this), false, false, null, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores,
                                       List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                setLoading(false);
                stores.clear();
                if (allNearStores != null) {
                    stores.addAll(allNearStores);
                }
                storeList.getAdapter().notifyDataSetChanged();
                storeList.setVisibility(View.VISIBLE);
                if (stores.isEmpty()) {
                    showMessage(R.string.instore_mode_no_stores);
                } else {
                    showMessage(R.string.instore_mode_choose_store);
                }
            }

            @Override
            public void onError(int error) {
                setLoading(false);
                showMessage(R.string.instore_mode_stores_error);
            }
        });
    }

    /** The home of the store the shopper is in. */
    void loadStore(String storeId) {
        setLoading(true);
        storeList.setVisibility(View.GONE);
        StoreRepository.getInstance().loadStoreDetails(this, new AppNetworkStatus(this), storeId, true, null, new ResultCallback<StoreDetails>() {
            @Override
            public void onSuccess(StoreDetails details) {
                setLoading(false);
                if (details == null) {
                    showMessage(R.string.instore_mode_store_error);
                    loadStores();
                    return;
                }
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(PREF_STORE_ID, storeId).apply();
                SizeLookup.setStoreId(storeId);
                showStore(details);
            }

            @Override
            public void onError(int status) {
                setLoading(false);
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(PREF_STORE_ID).apply();
                showMessage(R.string.instore_mode_store_error);
                storeHome.setVisibility(View.GONE);
            }
        });
    }

    private void showStore(StoreDetails details) {
        store = details;
        storeNameText.setText(details.getName());
        storeAddressText.setText(getString(R.string.instore_mode_address_format, hours(details.getAddress1()),
                hours(details.getAddress3()), hours(details.getPostcode())));
        storeHoursText.setText(getString(R.string.instore_mode_hours_format, hours(todaysHours(details)),
                hours(details.getOpenMon()), hours(details.getOpenTues()), hours(details.getOpenWed()),
                hours(details.getOpenThurs()), hours(details.getOpenFri()), hours(details.getOpenSat()),
                hours(details.getOpenSun())));
        scanResultText.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        storeList.setVisibility(View.GONE);
        storeHome.setVisibility(View.VISIBLE);
    }

    private static String todaysHours(StoreDetails details) {
        switch (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK)) {
            case java.util.Calendar.MONDAY:
                return details.getOpenMon();
            case java.util.Calendar.TUESDAY:
                return details.getOpenTues();
            case java.util.Calendar.WEDNESDAY:
                return details.getOpenWed();
            case java.util.Calendar.THURSDAY:
                return details.getOpenThurs();
            case java.util.Calendar.FRIDAY:
                return details.getOpenFri();
            case java.util.Calendar.SATURDAY:
                return details.getOpenSat();
            default:
                return details.getOpenSun();
        }
    }

    private String hours(String value) {
        return TextUtils.isEmpty(value) ? getString(R.string.store_closed) : value;
    }

    /** "Change store": back to the list of stores. */
    @Override
    public void onTabChanged() {
        store = null;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(PREF_STORE_ID).apply();
        loadStores();
    }

    /** The barcode reader, once the camera may be used (as the app's navigator opens it). */
    void openScanner() {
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
            if (grantResults.length > 0 && grantResults[0] == 0) {
                startActivityForResult(new Intent(this, InstoreBarcodeScannerActivity.class), REQUEST_SCAN);
            } else {
                showMessage(R.string.instore_scanner_no_camera);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            lookupBarcode(data.getStringExtra(InstoreBarcodeScannerActivity.EXTRA_BARCODE));
        }
    }

    /** The product a scanned barcode belongs to, in this store's shop. */
    void lookupBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        setLoading(true);
        ProductRepository2.getInstance(this, false).fetchBarcodeProduct(new AppNetworkStatus(this), barcode, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                setLoading(false);
                if (product == null || product.getName() == null) {
                    scanResultText.setText(getString(R.string.instore_mode_product_not_found, barcode));
                } else {
                    scanResultText.setText(getString(R.string.instore_mode_product_found, product.getName(), product.getSku()));
                }
                scanResultText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int status) {
                setLoading(false);
                scanResultText.setText(getString(R.string.instore_mode_product_not_found, barcode));
                scanResultText.setVisibility(View.VISIBLE);
            }
        });
    }

    private static String storeId(StoreDetails details) {
        return details.getStoreID() != null ? details.getStoreID() : details.getID();
    }

    /** The stores to choose from (name, address, distance); stores without in-store mode are greyed but may be chosen. */
    private class StoreChoiceAdapter extends RecyclerView.Adapter<StoreChoiceAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView address;
            final TextView distance;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.instore_mode_store_finder_list_item_name);
                address = itemView.findViewById(R.id.instore_mode_store_finder_list_item_address);
                distance = itemView.findViewById(R.id.instore_mode_store_finder_list_item_distance);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.instore_store_finder_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            StoreDetails details = stores.get(position);
            holder.name.setText(details.getName());
            holder.address.setText(getString(R.string.instore_mode_address_format, hours(details.getAddress1()),
                    hours(details.getAddress3()), hours(details.getPostcode())));
            holder.distance.setText(details.getDistance() > 0f
                    ? getString(R.string.instore_mode_distance_format, details.getDistance(), String.valueOf(details.getDistanceUnits()))
                    : "");
            holder.itemView.setOnClickListener(v -> loadStore(storeId(details)));
        }

        @Override
        public int getItemCount() {
            return stores.size();
        }
    }
}
