/*
 * Runs in a fixed order. onCreateView hides the root and onViewCreated starts the fetch. The
 * result is posted to the main thread, where onDecision flattens the decision into products,
 * builds the presenter over them and starts it. showProducts is where a non-empty list gets an
 * adapter and becomes visible. The presenter field is filled only through setPresenter; onPause
 * checks it for null, while the adapter listener and openProduct use it directly.
 * RecommendedProductPriceCallback reads the adapter's context and currency and the holder's price
 * views.
 */
package com.jd.vallario.ui.rendavo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.vallario.ui.checkout.MainThreadView;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.scotts.menswear.R;
import com.vallario.domain.entities.rendavo.Action;
import com.vallario.domain.entities.rendavo.Item;
import com.vallario.domain.entities.rendavo.RendavoResponse;
import com.vallario.domain.entities.rendavo.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.callback.ResultCallback;
import app.logging.AppNetworkStatus;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;
import app.nortabex.CachingCampaignSource;
import app.rendavo.RendavoEventSender;
import config.AppConfig;
import pricing.PriceFormatter;
import products.Product;

/**
 * The Rendavo end cap under the product detail: asks the engine for the products recommended with the product of the
 * argument "productId" (only when the Rendavo flag is on and the store has a channel id), shows them in a row with their
 * prices, reports the shown ones as impressions when the screen leaves and a tapped one as a click, and opens the tapped
 * product's detail. Hidden while there are none.
 */
public class RecommendedProductsFragment extends Fragment implements RecommendedProductsContract$View {

    /**
     * These are the bundle keys newInstance writes. productId is read in loadRecommendations, and
     * currency is read only when onDecision builds the presenter.
     */
    private static final String ARG_PRODUCT_ID = "productId";
    private static final String ARG_CURRENCY = "currency";

    /**
     * Fetch callbacks go through this handler, so onDecision and showProducts touch views on the
     * main thread whatever thread the callback arrives on.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Null until setPresenter is called; every use except the one in onPause assumes that has
     * happened.
     */
    private RecommendedProductsContract$Presenter presenter;
    private View root;
    private RecyclerView list;

    public static RecommendedProductsFragment newInstance(String productId, String currency) {
        RecommendedProductsFragment fragment = new RecommendedProductsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productId);
        args.putString(ARG_CURRENCY, currency);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.recommended_products_fragment, container, false);
        list = root.findViewById(R.id.recommended_products_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The root starts hidden and only showProducts with a non-empty list makes it visible, so
        // a skipped or failed fetch leaves nothing on screen.
        root.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadRecommendations();
    }

    private void loadRecommendations() {
        FasciaConfig2 fascia = FasciaConfig2.getInstance();
        String channelId = fascia.getRendavoChannelId();
        String productId = requireArguments().getString(ARG_PRODUCT_ID);
        // Returns before any request when the flag is off, the channel id is null or empty, or
        // there is no product id; the root then stays hidden and no presenter exists.
        if (!FeatureFlags.getInstance().isRendavoEnabled() || channelId == null || channelId.isEmpty() || productId == null) {
            return;
        }
        // The event sender is built from the mobile site URL, the channel id, the site id and the
        // system's http.agent property.
        CachingCampaignSource campaignSource = CachingCampaignSource.getInstance(RendavoEventSender.getInstance(
                fascia.getMobileSiteUrl(), channelId, AppConfig.getInstance().getSiteId(), System.getProperty("http.agent")));
        // The product id is the fetch key, and the channel id is passed again as the last
        // argument.
        campaignSource.fetchByKey(new AppNetworkStatus(requireContext()), productId, new ResultCallback<RendavoResponse>() {
            @Override
            public void onSuccess(RendavoResponse response) {
                mainThread.post(() -> onDecision(campaignSource, response));
            }

            @Override
            public void onError(int errorCode) {
                // A failure is drawn as an empty list, which keeps the root hidden. No presenter
                // is built, so onPause later sends nothing.
                mainThread.post(() -> showProducts(Collections.emptyList(), null));
            }
        }, channelId);
    }

    /** The items of every end cap of the decision become the presenter's products. */
    private void onDecision(CachingCampaignSource campaignSource, RendavoResponse response) {
        // The posted call can run after the fragment has been removed; returning here avoids
        // building a presenter over a detached fragment.
        if (!isAdded()) {
            return;
        }
        List<Product> products = new ArrayList<>();
        // A null at any level (response, data, responses, a decision's actions, an action's items)
        // is skipped rather than failing. For example, two decisions, the first with null actions
        // and the second with one action of three items, give three products in item order.
        if (response != null && response.getData() != null && response.getData().getResponses() != null) {
            for (Response decision : response.getData().getResponses()) {
                if (decision.getActions() == null) {
                    continue;
                }
                for (Action action : decision.getActions()) {
                    if (action.getItems() != null) {
                        for (Item item : action.getItems()) {
                            products.add(Product.from(item));
                        }
                    }
                }
            }
        }
        // The presenter gets MainThreadView's proxy of this fragment for the contract interface,
        // not the fragment itself. presenter.start() then relies on the constructor having led to
        // setPresenter.
        new RecommendedProductsPresenter(MainThreadView.of(RecommendedProductsContract$View.class, this), products,
                campaignSource, FasciaConfig2.getInstance(), requireArguments().getString(ARG_CURRENCY));
        presenter.start();
    }

    @Override
    public void setPresenter(RecommendedProductsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProducts(List<Product> products, String currency) {
        // A call that arrives before onCreateView has set the root is ignored.
        if (root == null) {
            return;
        }
        // Null and empty are handled alike: the root is hidden and any earlier adapter stays
        // attached to the hidden list.
        if (products == null || products.isEmpty()) {
            root.setVisibility(View.GONE);
            return;
        }
        // Each call installs a new adapter, replacing the previous list. Its listener forwards
        // every bound product to presenter.onProductSelected and every tapped one to openProduct.
        list.setAdapter(new RecommendedProductsAdapter(requireContext(), products, currency, new ProductListener() {
            @Override
            public void onProductShown(Product product) {
                presenter.onProductSelected(product);
            }

            @Override
            public void onProductClicked(Product product) {
                openProduct(product);
            }
        }));
        root.setVisibility(View.VISIBLE);
    }

    /** Reports the click (with the impressions so far) and opens the product's detail. */
    private void openProduct(Product product) {
        // The presenter gets a fresh network status and the product id before the detail activity
        // starts; the same id goes in as the SKU extra.
        presenter.loadProductsFor(new AppNetworkStatus(requireContext()), product.getProductId());
        Intent intent = new Intent(requireContext(), ProductDetailActivity.class);
        intent.putExtra(ProductDetailActivity.EXTRA_SKU, product.getProductId());
        startActivity(intent);
    }

    /** The products shown while the screen was up are reported as impressions when it leaves. */
    @Override
    public void onPause() {
        super.onPause();
        // The presenter is null until a decision has built it (flag off, no channel, failed fetch
        // or still waiting), and then nothing is sent. This runs each time the screen is paused,
        // so it can run more than once.
        if (presenter != null) {
            presenter.loadProducts(new AppNetworkStatus(requireContext()));
        }
    }

    interface ProductListener {
        void onProductShown(Product product);

        void onProductClicked(Product product);
    }

    /** One card a product: image, name and its price, struck through above the sale price when reduced. */
    static class RecommendedProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final List<Product> products;
        private final String currency;
        private final ProductListener listener;

        RecommendedProductsAdapter(Context context, List<Product> products, String currency, ProductListener listener) {
            this.context = context;
            this.products = products;
            this.currency = currency;
            this.listener = listener;
        }

        /**
         * RecommendedProductPriceCallback reads this and getCurrency to format the regular price
         * the same way onBindViewHolder does.
         */
        Context getContext() {
            return context;
        }

        String getCurrency() {
            return currency;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecommendedProductHolder(LayoutInflater.from(context).inflate(R.layout.recommended_product_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // onCreateViewHolder only ever creates RecommendedProductHolder, so this cast holds
            // for this adapter's holders.
            RecommendedProductHolder holder = (RecommendedProductHolder) viewHolder;
            Product product = products.get(position);
            holder.nameView.setText(product.getName());
            // With no image URL Glide isn't called, and the image view keeps what it had.
            if (product.getImageUrl() != null) {
                Glide.with(context).load(product.getImageUrl()).into(holder.imageView);
            }
            String price = PriceFormatter.format(context, String.valueOf(product.getPrice()), currency, true, Locale.getDefault());
            // A null sale price stays null, which sends the price callback to its no-sale branch.
            String salePrice = product.getSalePrice() == null ? null
                    : PriceFormatter.format(context, String.valueOf(product.getSalePrice()), currency, false, Locale.getDefault());
            // The callback is built and run at once during the bind; it doesn't wait for anything.
            new RecommendedProductPriceCallback(holder, this, product)
                    .onPrices(price, salePrice);
            // The listener is replaced on each bind, so a reused card opens the product it now
            // shows.
            holder.itemView.setOnClickListener(v -> listener.onProductClicked(product));
            // This runs on every bind, so a product scrolled out of view and back in is passed to
            // the listener again.
            listener.onProductShown(product);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        /**
         * Views are looked up once per inflated card; the two price views are exposed through
         * getters for RecommendedProductPriceCallback.
         */
        static class RecommendedProductHolder extends RecyclerView.ViewHolder {
            private final ImageView imageView;
            private final TextView nameView;
            private final TextView priceView;
            private final TextView salePriceView;

            RecommendedProductHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.recommended_product_image);
                nameView = itemView.findViewById(R.id.recommended_product_name);
                priceView = itemView.findViewById(R.id.recommended_product_price);
                salePriceView = itemView.findViewById(R.id.recommended_product_sale_price);
            }

            TextView getPriceView() {
                return priceView;
            }

            TextView getSalePriceView() {
                return salePriceView;
            }
        }
    }
}
