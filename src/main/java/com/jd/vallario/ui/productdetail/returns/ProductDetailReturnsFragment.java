package com.jd.vallario.ui.productdetail.returns;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.logging.ServiceFactory;

import catalog.product.ProductRepository2;

import search.SearchController;
import search.SearchState;

import com.scotts.menswear.R;

/** Product detail tab: the returns information block of the product the detail screen has loaded. */
public class ProductDetailReturnsFragment extends Fragment implements ProductDetailReturnsContract$View {

    private static final String ARG_PRODUCT_ID = "productId";

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private ProductDetailReturnsContract$Presenter presenter;
    private TextView contentText;
    private TextView errorText;

    public static ProductDetailReturnsFragment newInstance(String productId) {
        ProductDetailReturnsFragment fragment = new ProductDetailReturnsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(ProductDetailReturnsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.product_detail_info_fragment, container, false);
        contentText = root.findViewById(R.id.product_detail_info_text);
        errorText = root.findViewById(R.id.product_detail_info_error);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ProductDetailReturnsPresenter(this, SearchController.getInstance(
                ProductRepository2.getInstance(requireContext(), ServiceFactory.createSessionProvider().hasValidSession(requireContext())),
                SearchState.getInstance()));
        String productId = getArguments() != null ? getArguments().getString(ARG_PRODUCT_ID) : null;
        if (productId != null) {
            presenter.getProductReturnContent(productId);
        } else {
            showError(29);
        }
    }

    @Override
    public void showReturnContent(String returnContent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainThread.post(() -> showReturnContent(returnContent));
            return;
        }
        if (!isAdded()) return;
        errorText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(returnContent)) {
            contentText.setText(R.string.product_detail_info_empty);
        } else {
            contentText.setText(Html.fromHtml(returnContent, Html.FROM_HTML_MODE_COMPACT));
        }
        contentText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(int errorCode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainThread.post(() -> showError(errorCode));
            return;
        }
        if (!isAdded()) return;
        contentText.setVisibility(View.GONE);
        // 1: offline; otherwise the product's information blocks are not loaded
        errorText.setText(errorCode == 1 ? R.string.product_detail_info_offline : R.string.product_detail_info_unavailable);
        errorText.setVisibility(View.VISIBLE);
    }
}
