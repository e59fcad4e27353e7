package com.jd.vallario.ui.productListing;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.scotts.menswear.R;
import com.vallario.domain.entities.product.Price;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import app.image.model.ImageAsset;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.model.search.SearchResult;
import app.product.model.Product2;
import pricing.PriceFormatter;
import search.SearchController;

/**
 * Product listing: the products of a category (argument "target", with the "filterList" filters) or of a search
 * ("search", URL-encoded, or "sku=..."), loaded page by page through the legacy core's SearchController; a search that
 * the backend redirects to one product opens that product. Shows loading, empty and error states; a tap opens the
 * product detail.
 */
public class ProductListFragment extends Fragment {

    private static final int PAGE_SIZE = 24;

    private SearchController searchController;
    private TextView title;
    private TextView resultCount;
    private ProgressBar progress;
    private View emptyView;
    private View errorContainer;
    private TextView errorText;
    private RecyclerView recyclerView;
    private ProductAdapter adapter;
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        title = view.findViewById(R.id.product_list_title);
        resultCount = view.findViewById(R.id.product_list_result_count);
        progress = view.findViewById(R.id.progressSpinner);
        emptyView = view.findViewById(R.id.product_list_empty);
        errorContainer = view.findViewById(R.id.product_list_error_container);
        errorText = view.findViewById(R.id.product_list_error_text);
        view.findViewById(R.id.product_list_retry_button).setOnClickListener(v -> loadPage());
        recyclerView = view.findViewById(R.id.product_recycleview);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !loading && searchController.isLoaded()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 4) {
                    loadPage();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchController = ServiceFactory.createAnalyticsModule(requireContext(), false);
        refreshList();
    }

    /** Starts the list again from the arguments (a new search of the brands screen sets new ones). */
    public void refreshList() {
        if (searchController == null || getView() == null) {
            return;
        }
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String target = args.getString("target");
        String search = args.getString("search");
        List<ProductFilter> filters = args.getParcelableArrayList("filterList");

        searchController.clearState();
        searchController.clearResultPages();
        searchController.setPageSize(PAGE_SIZE);
        searchController.setOffset(0);
        searchController.setCategoryId(target);
        searchController.setSortField(search != null ? decode(search) : null);
        searchController.setDefaultFilters(filters != null ? filters : new ArrayList<>());

        String userSearch = args.getString("userSearch");
        title.setText(userSearch != null ? userSearch : search != null && !search.startsWith("sku=") ? decode(search) : "");
        title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
        adapter.setProducts(new ArrayList<>());
        resultCount.setVisibility(View.GONE);
        loadPage();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private void loadPage() {
        loading = true;
        showLoading(true);
        searchController.loadFilterState(new AppNetworkStatus(requireContext()), new ResultCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    loading = false;
                    showLoading(false);
                    showResult(result);
                });
            }

            @Override
            public void onError(int errorCode) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    loading = false;
                    showLoading(false);
                    showError(errorCode);
                });
            }
        });
    }

    private void showLoading(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            errorContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showResult(SearchResult result) {
        if (result.isRedirect() && result.getSku() != null) {
            openProduct(result.getSku());
            return;
        }
        List<Product2> products = result.getProducts();
        if (products == null || products.isEmpty()) {
            adapter.setProducts(new ArrayList<>());
            emptyView.setVisibility(View.VISIBLE);
            resultCount.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(title.getText()) && result.getName() != null) {
            title.setText(result.getName());
            title.setVisibility(View.VISIBLE);
        }
        resultCount.setText(getString(R.string.product_list_result_count, result.getTotalFound()));
        resultCount.setVisibility(View.VISIBLE);
        adapter.setProducts(new ArrayList<>(products));
    }

    private void showError(int errorCode) {
        errorText.setText(errorCode == 1 ? R.string.product_list_error_offline : R.string.product_list_error);
        errorContainer.setVisibility(View.VISIBLE);
    }

    private void openProduct(String sku) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        intent.putExtra("sku", sku);
        startActivity(intent);
    }

    private String formatPrice(Price price) {
        return price != null ? PriceFormatter.format(requireContext(), price.getAmount(), price.getCurrency(), false, null) : "";
    }

    private class ProductAdapter extends RecyclerView.Adapter<ProductHolder> {
        private List<Product2> products = new ArrayList<>();

        void setProducts(List<Product2> products) {
            this.products = products;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
            holder.bind(products.get(position));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    private class ProductHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView price;
        private final TextView salePrice;

        ProductHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.product_list_item_image);
            name = itemView.findViewById(R.id.product_list_item_name);
            price = itemView.findViewById(R.id.product_list_item_price);
            salePrice = itemView.findViewById(R.id.product_list_item_sale_price);
            itemView.findViewById(R.id.product_list_wishlist_button).setVisibility(View.GONE);
            itemView.findViewById(R.id.product_quick_buy_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.product_list_rating).setVisibility(View.GONE);
            itemView.findViewById(R.id.tagg_view).setVisibility(View.GONE);
            itemView.findViewById(R.id.product_brand_connected).setVisibility(View.GONE);
        }

        void bind(Product2 product) {
            name.setText(product.getName());
            if (product.isDiscounted() && product.getPreviousPrice() != null) {
                price.setText(formatPrice(product.getPreviousPrice()));
                price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                salePrice.setText(formatPrice(product.getPrice()));
                salePrice.setVisibility(View.VISIBLE);
            } else {
                price.setText(formatPrice(product.getPrice()));
                price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                salePrice.setVisibility(View.GONE);
            }
            ImageAsset main = product.getResizedMainImage();
            if (main != null && main.getOriginalUrl() != null) {
                Glide.with(image).load(main.getOriginalUrl()).into(image);
            } else {
                image.setImageDrawable(null);
            }
            itemView.setOnClickListener(v -> openProduct(product.getSku()));
        }
    }
}
