package com.jd.vallario.ui.productdetail.delivery;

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

/** Product detail tab: the delivery information block of the product the detail screen has loaded. */
public class ProductDetailDeliveryFragment extends Fragment implements ProductDetailDeliveryContract$View {

    private static final String ARG_PRODUCT_ID = "productId";

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private ProductDetailDeliveryContract$Presenter presenter;
    private TextView contentText;
    private TextView errorText;

    public static ProductDetailDeliveryFragment newInstance(String productId) {
        ProductDetailDeliveryFragment fragment = new ProductDetailDeliveryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(ProductDetailDeliveryContract$Presenter presenter) {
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
        new ProductDetailDeliveryPresenter(this, SearchController.getInstance(
                ProductRepository2.getInstance(requireContext(), ServiceFactory.createSessionProvider().hasValidSession(requireContext())),
                SearchState.getInstance()));
        String productId = getArguments() != null ? getArguments().getString(ARG_PRODUCT_ID) : null;
        if (productId != null) {
            presenter.getDeliveryContent(productId);
        } else {
            showError(29);
        }
    }

    @Override
    public void showDeliveryContent(String deliveryContent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainThread.post(() -> showDeliveryContent(deliveryContent));
            return;
        }
        if (!isAdded()) return;
        errorText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(deliveryContent)) {
            contentText.setText(R.string.product_detail_info_empty);
        } else {
            contentText.setText(Html.fromHtml(deliveryContent, Html.FROM_HTML_MODE_COMPACT));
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
