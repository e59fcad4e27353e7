package com.jd.vallario.ui.getthelook;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.getthelook.main.GetTheLookInspirationListAdapter;
import com.jd.vallario.ui.getthelook.main.GetTheLookMainContract$presenter;
import com.jd.vallario.ui.getthelook.main.GetTheLookMainContract$view;
import com.jd.vallario.ui.getthelook.main.GetTheLookMainPresenter;
import com.scotts.menswear.R;
import com.vallario.domain.entities.product.Price;

import java.util.ArrayList;
import java.util.List;

import app.inspiration.Board;
import app.inspiration.Inspiration2;
import app.inspiration.data.CachedInspirationSource;
import app.inspiration.data.InspirationSource;
import app.inspiration.data.NetworkInspirationSource;
import app.logging.AppNetworkStatus;
import app.product.model.Product2;
import listeners.InspirationClickListener;

/**
 * Get The Look: an inspiration collection (a board of styled looks, extra "inspirationCollectionID") as a list of its
 * looks, or one inspiration (extra "inspirationID") with the products it is made of. A tapped look opens on its own.
 */
public class GetTheLookActivity extends AppCompatActivity implements GetTheLookMainContract$view, InspirationClickListener {

    public static final String EXTRA_INSPIRATION_ID = "inspirationID";
    public static final String EXTRA_INSPIRATION_COLLECTION_ID = "inspirationCollectionID";

    private GetTheLookMainContract$presenter presenter;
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
        retryButton.setOnClickListener(new GetTheLookActivityClosure(this));
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lookDetails = findViewById(R.id.get_the_look_details);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            inspirationId = extras.getString(EXTRA_INSPIRATION_ID);
            collectionId = extras.getString(EXTRA_INSPIRATION_COLLECTION_ID);
        }
        lookService = CachedInspirationSource.getInstance(NetworkInspirationSource.getInstance());
        new GetTheLookMainPresenter(this, lookService);
        presenter.start();
    }

    @Override
    public void setPresenter(GetTheLookMainContract$presenter presenter) {
        this.presenter = presenter;
    }

    /** Loads what the extras name: the collection, or the single inspiration; neither shows the error. */
    @Override
    public void showScreen() {
        errorContainer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(collectionId)) {
            presenter.loadLook(new AppNetworkStatus(this), collectionId, collectionId, null);
        } else if (!TextUtils.isEmpty(inspirationId)) {
            loadInspiration(inspirationId);
        } else {
            showError(0);
        }
    }

    private void loadInspiration(String id) {
        setLoading(true);
        lookService.loadInspiration(new AppNetworkStatus(this), id, true, new InspirationSource.InspirationCallback() {
            @Override
            public void onResult(List<Inspiration2> inspirationList, int selectedIndex) {
                setLoading(false);
                showInspiration(inspirationList.get(selectedIndex));
            }

            @Override
            public void onError(int errorCode) {
                setLoading(false);
                showError(errorCode);
            }
        });
    }

    private void showInspiration(Inspiration2 inspiration) {
        toolbar.setTitle(inspiration.getName());
        List<Inspiration2> single = new ArrayList<>();
        single.add(inspiration);
        recyclerView.setAdapter(new GetTheLookInspirationListAdapter(this, single, this, true, false));
        StringBuilder details = new StringBuilder();
        if (inspiration.getDescription() != null) {
            details.append(inspiration.getDescription());
        }
        List<Product2> products = inspiration.getProducts();
        if (products != null) {
            for (Product2 product : products) {
                if (details.length() > 0) {
                    details.append('\n');
                }
                details.append(product.getName());
                Price price = product.getPrice();
                if (price != null && price.getAmount() != null) {
                    details.append("  ").append(getString(R.string.get_the_look_price_format, price.getAmount(), price.getCurrency()));
                }
            }
        }
        lookDetails.setText(details.toString());
        lookDetails.setVisibility(details.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            errorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorCode) {
        errorText.setText(errorCode == 1 ? R.string.get_the_look_error_offline : R.string.get_the_look_error);
        errorContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        lookDetails.setVisibility(View.GONE);
    }

    @Override
    public void showLook(Board lookCollection) {
        toolbar.setTitle(lookCollection.getName());
        List<Inspiration2> looks = lookCollection.getInspirations() != null
                ? lookCollection.getInspirations() : new ArrayList<>();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new GetTheLookInspirationListAdapter(this, looks, this, false, false));
        lookDetails.setText(looks.isEmpty() ? getString(R.string.get_the_look_empty) : "");
        lookDetails.setVisibility(looks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A look of the board opens on its own, with its products. */
    @Override
    public void onInspirationClick(String id) {
        if (id != null && !id.equals(inspirationId)) {
            Intent intent = new Intent(this, GetTheLookActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_INSPIRATION_ID, id);
            bundle.putString(EXTRA_INSPIRATION_COLLECTION_ID, null);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /** The retry button of the error state. */
    void onViewClicked() {
        recyclerView.setVisibility(View.VISIBLE);
        showScreen();
    }
}
