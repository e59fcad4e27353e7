/*
 * Base of the tabs that show one block of product text, leaving the loading to subclasses.
 * onViewCreated reads the product id from the arguments, builds a SearchController and calls the
 * subclass's loadContent. Results come back through showContent or showError, which may be called
 * from any thread: each one posts itself to the main looper and does nothing once the fragment is
 * detached.
 */
package com.jd.vallario.ui.productdetail;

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

/**
 * Base of the product detail tabs that show one information block (delivery, returns) of the product the detail
 * screen has loaded: its HTML, "not available" when it has none, or the error of the load.
 */
public abstract class ProductDetailInfoFragment extends Fragment {

    /**
     * Argument key written by withProduct and read in onViewCreated.
     */
    protected static final String ARG_PRODUCT_ID = "productId";

    /**
     * Used to post results from other threads to the main thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private TextView contentText;
    private TextView errorText;

    /** Creates the tab's presenter and asks it for the block of {@code productId}. */
    protected abstract void loadContent(SearchController searchController, String productId);

    /**
     * Gives the fragment new arguments holding only the product id and returns that same fragment,
     * so a subclass factory can return the result directly.
     */
    protected static <T extends ProductDetailInfoFragment> T withProduct(T fragment, String productId) {
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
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
        String productId = getArguments() != null ? getArguments().getString(ARG_PRODUCT_ID) : null;
        if (productId != null) {
            loadContent(SearchController.getInstance(
                    ProductRepository2.getInstance(requireContext(), ServiceFactory.createSessionProvider().hasValidSession(requireContext())),
                    SearchState.getInstance()), productId);
        } else {
            // Without an id, code 29 shows the "unavailable" text, since only code 1 has its own
            // message.
            showError(29);
        }
    }

    protected void showContent(String content) {
        // Called off the main thread, the method re-posts itself and returns; the work below runs
        // on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainThread.post(() -> showContent(content));
            return;
        }
        // The fragment may have been detached before the post ran; its views are then left alone.
        if (!isAdded()) return;
        errorText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(content)) {
            contentText.setText(R.string.product_detail_info_empty);
        } else {
            // The content is HTML, rendered in compact mode.
            contentText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        }
        contentText.setVisibility(View.VISIBLE);
    }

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
