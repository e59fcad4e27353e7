/*
 * Shows the cart as a Material bottom sheet that opens fully expanded, with the subtotal, a list
 * of plain items, a second list of promotion groups, and a button that goes to checkout. The
 * presenter is handed in through setPresenter, which the presenter's constructor calls. onCreate
 * and onCreateView only use the presenter when it is set, so a sheet without one fills no lists
 * and shows no subtotal. On view creation the subtotal is requested first, and the presenter calls
 * back into showBasketSubtotal. Then both lists are built from presenter queries. Taps on items
 * open either a product page, which replaces the host activity, or a modal page.
 */
package com.jd.vallario.ui.productdetail.miniBasket.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jd.vallario.ui.checkout.basket.BasketAdapter;
import com.jd.vallario.ui.checkout.basket.FullfillmentVisibilityMode;
import com.jd.vallario.ui.list.RecyclerItemDecoration;
import com.jd.vallario.ui.modal.views.ModalActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract.MiniBasketContract$Presenter;
import com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract.MiniBasketContract$View;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import app.deeplink.DeepLinkNavigator;

public class MiniBasketBottomSheetDialogFragment extends BottomSheetDialogFragment implements BasketAdapter.ModalPageListener, BasketAdapter.ProductDetailsListener, MiniBasketContract$View {
    private View rootView;
    private MiniBasketContract$Presenter presenter;
    private CustomTextView subtotalText;
    /**
     * Notified after the checkout button dismisses the sheet. It may be null, so its use is
     * guarded.
     */
    private MiniBasketDismissedListener dismissedListener;

    // Uses the full sheet height as peek height so the sheet opens fully expanded
    private static void expandBottomSheet(DialogInterface dialog) {
        // design_bottom_sheet is the Material container that holds the sheet content. The cast
        // needs the dialog to be a BottomSheetDialog, which the default onCreateDialog of
        // BottomSheetDialogFragment supplies.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog)
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout coordinatorLayout =
                    (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
            // Asking the coordinator's parent for a new layout makes the new peek height apply to
            // the sheet that is already shown.
            coordinatorLayout.getParent().requestLayout();
        }
    }

    private void populateBasketLists()
    {
        // The main list uses a single adapter with no group, false and index -1. The promotion
        // adapters below pass their group, true and their own index instead.
        BasketAdapter basketAdapter = new BasketAdapter(getContext(), presenter.getBasketItems(), null,
                false, false, -1, this, this,
                null, FullfillmentVisibilityMode.NONE);
        // The same decoration instance is added to both lists.
        RecyclerItemDecoration itemDecoration = new RecyclerItemDecoration(getContext());
        RecyclerView listView = rootView.findViewById(R.id.mini_basket_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setNestedScrollingEnabled(true);
        listView.addItemDecoration(itemDecoration);
        listView.setAdapter(basketAdapter);
        // Each promotion group gets its own BasketAdapter, and a ConcatAdapter joins them in order
        // into the second list. That list is only set up when at least one group exists. Each
        // index reads the promotion groups twice more through the presenter, so three groups cost
        // seven lookups in all: one for the count and two per group.
        int promoGroupsCount = presenter.getPromoGroupCount();
        if (promoGroupsCount != 0) {
            ConcatAdapter promoAdapters = new ConcatAdapter();
            for (int i = 0; i < promoGroupsCount; ++i) {
                BasketAdapter adapter = new BasketAdapter(getContext(), presenter.getPromoGroupItems(i), presenter.getPromoGroup(i),
                        true, false, i, this, this,
                        null, FullfillmentVisibilityMode.NONE);
                promoAdapters.addAdapter(adapter);
            }
            // The listView variable is reused for the second RecyclerView once the first list is
            // fully set up.
            listView = rootView.findViewById(R.id.mini_basket_promo_groups_list);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            listView.setNestedScrollingEnabled(true);
            listView.addItemDecoration(itemDecoration);
            listView.setAdapter(promoAdapters);
        }
    }

    @Override
    public void setPresenter(MiniBasketContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProductDetails(String sku) {
        // isAdded guards against a tap that arrives after the fragment has left its activity, when
        // getContext and getActivity would give null.
        if(isAdded()) {
            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            intent.putExtra("sku", sku);
            // CLEAR_TOP together with NEW_TASK starts the product page as a fresh entry. The host
            // activity is finished afterwards so it does not stay behind the new page.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a new instance of BottomSheetDialog, the default implementation
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is null unless setPresenter ran before this point. In that case nothing is
        // started.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mini_basket_dialog, container);
        // subtotalText must be looked up before showBasketTotal below, because the presenter
        // answers at once through showBasketSubtotal, which writes to this field.
        subtotalText = rootView.findViewById(R.id.mini_basket_subtotal_text);

        CustomButton closeButton = rootView.findViewById(R.id.mini_basket_checkout_button);
        closeButton.setOnClickListener(checkoutClickListener);

        if (presenter != null) {
            presenter.showBasketTotal();
            populateBasketLists();
        }

        if(getDialog() != null) {
            // Expansion is deferred to the show event, so the container's height is read once the
            // dialog is on screen.
            getDialog().setOnShowListener(dialog -> expandBottomSheet(dialog));
        }

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void openModal(String sku) {
        Intent intent = ModalActivity.newIntent(getContext(), sku);
        startActivity(intent);
    }

    @Override
    public void showBasketSubtotal(String formattedSubTotal) {
        if (isAdded()) {
            // The localized label gets ": %s" appended, and the subtotal fills that slot. For a
            // label Total and a subtotal 12.50, the text reads Total: 12.50.
            String subtotalString = String.format(getResources().getString(R.string.order_summary_basket_total_label_text) + ": %s", formattedSubTotal);
            subtotalText.setText(subtotalString);
        }
    }

    private View.OnClickListener checkoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Checkout is opened first, while the fragment still has its context. Then the sheet
            // is dismissed, and the listener, if there is one, is told last.
            DeepLinkNavigator.getInstance().openCheckout(getContext(), true, null);
            dismiss();
            if(dismissedListener != null) {
                dismissedListener.onMiniBasketDismissed();
            }
        }
    };

    /**
     * In this class only the checkout button calls this callback, so closing the sheet any other
     * way does not trigger it.
     */
    public interface MiniBasketDismissedListener {
        public void onMiniBasketDismissed();
    }
}
