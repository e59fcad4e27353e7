/*
 * Shows one wishlist's products and relays taps to a WishListPresenter. The presenter must be set
 * before the view is created, because onViewCreated immediately asks it to load the list named by
 * "wishListId". Presenter answers may arrive off the main thread, so every view update goes
 * through onMain. Size choices go up through FragmentCallback, and removals either recheck and
 * reload the on-device list or update a stored list.
 */
package com.jd.vallario.ui.wishlist.wishlistdetail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.customer.SessionManager;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import app.product.model.Product2;
import app.wishlist.Wishlist2;
import app.wishlist.WishlistProductEntry;

import com.jd.vallario.ui.wishlist.FragmentCallback;
import com.scotts.menswear.R;

import common.AppSettings;

import config.SessionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One wishlist (argument "wishListId"; none for the on-device list): its products with size and price, each moved
 * to the basket (after a size is picked) or removed.
 */
public class WishListFragment extends Fragment implements WishListContract$View, WishListRecyclerAdapter.ItemListener {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private WishListPresenter presenter;
    private String wishListId;
    /**
     * The last list shown; it is passed back whole to updateWishList when an item is removed.
     */
    private Wishlist2 wishList;
    /**
     * Refilled in place on every update, keeping the same instance the adapter was built with;
     * adapter positions index into it.
     */
    private final List<WishlistProductEntry> items = new ArrayList<>();
    private WishListRecyclerAdapter adapter;

    private TextView titleText;
    private TextView messageText;
    private TextView emptyText;
    private RecyclerView listView;
    private View loadingLayout;

    @Override
    public void setPresenter(WishListContract$Presenter presenter) {
        this.presenter = (WishListPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wishlist, container, false);
        titleText = root.findViewById(R.id.wishlist_title);
        messageText = root.findViewById(R.id.wishlist_message);
        emptyText = root.findViewById(R.id.wishlist_empty);
        listView = root.findViewById(R.id.wishlist_items);
        loadingLayout = root.findViewById(R.id.loading_layout);
        // The loading overlay swallows every touch, so the list cannot be used while it is
        // showing.
        loadingLayout.setOnTouchListener(new WishListLoadingTouchBlocker(this));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wishListId = getArguments() != null ? getArguments().getString("wishListId") : null;
        adapter = new WishListRecyclerAdapter(requireContext(), items, this, AppSettings.isTablet(requireContext()) ? 1 : 2);
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        listView.setAdapter(adapter);
        // The message line and loading overlay start hidden. A null wishListId, which also results
        // from missing arguments, asks for the on-device list.
        messageText.setVisibility(View.GONE);
        setLoading(false);
        presenter.showWishList(wishListId);
    }

    private boolean signedIn() {
        return ServiceFactory.createSessionProvider().hasValidSession(requireContext());
    }

    /** The signed-in customer's id as the wishlist endpoints take it (the last part of the stored id). */
    private String customerId() {
        SessionManager session = ServiceFactory.createSessionProvider();
        String stored = session.getCustomerId(requireContext());
        if (stored == null) {
            return null;
        }
        // Keeps the part after the last slash, so a stored "customers/8841" becomes "8841" and an
        // id with no slash comes back unchanged. An empty stored id gives an empty string, and the
        // session is not checked here.
        String[] parts = stored.split("/");
        return parts[parts.length - 1];
    }

    private FragmentCallback callback() {
        // A parent fragment that implements the callback takes precedence over the activity. When
        // neither implements it, size dialogs are not shown.
        if (getParentFragment() instanceof FragmentCallback) {
            return (FragmentCallback) getParentFragment();
        }
        if (getActivity() instanceof FragmentCallback) {
            return (FragmentCallback) getActivity();
        }
        return null;
    }

    private void showText(String text) {
        messageText.setText(text);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean loading) {
        onMain(() -> {
            loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void setCartCount(int count) {
        onMain(() -> {
            showText(getString(R.string.wishlist_basket_count, count));
        });
    }

    @Override
    public void showWishList(Wishlist2 wishlist) {
        onMain(() -> {
            this.wishList = wishlist;
            items.clear();
            // A list with no products array shows as an empty list, but the empty text is still
            // switched off.
            if (wishlist.getProducts() != null) {
                items.addAll(wishlist.getProducts());
            }
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showError(String message) {
        onMain(() -> {
            showText(message);
        });
    }

    @Override
    public void showEmpty() {
        onMain(() -> {
            items.clear();
            adapter.notifyDataSetChanged();
            // Shown when the list itself is missing, as opposed to setEmptyVisible, which covers
            // an existing list with no items.
            emptyText.setText(R.string.wishlist_not_found);
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        });
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        onMain(() -> {
            // Only showing the empty state clears the items and sets the text; hiding it keeps the
            // current items and just switches back to the list.
            if (visible) {
                items.clear();
                adapter.notifyDataSetChanged();
                emptyText.setText(R.string.wishlist_empty);
            }
            emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
            listView.setVisibility(visible ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void showSizeSelector(String[] sizeNames, boolean[] inStock, String[] skus, Product2 product, String wishlistId) {
        onMain(() -> {
            FragmentCallback callback = callback();
            if (callback != null) {
                // In WishListActivity these arrive as selectedItems, itemIds and title, in the
                // same order.
                callback.showItemsDialog(sizeNames, inStock, skus, product, wishlistId);
            }
        });
    }

    @Override
    public void showMessage(int res) {
        onMain(() -> {
            // Error codes of the calls are small numbers; anything else is a string resource.
            if (res == 1) {
                showText(getString(R.string.check_internet));
            } else if (res > 0 && res < 0x01000000) {
                showText(getString(R.string.error));
            } else {
                showText(getString(res));
            }
        });
    }

    @Override
    public String resolveString(int id) {
        return getString(id);
    }

    @Override
    public void setTitle(String title) {
        onMain(() -> {
            titleText.setText(title);
        });
    }

    @Override
    public void onItemAdded() {
        onMain(() -> {
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onRemoveClick(int position) {
        // Ignores positions that no longer exist, such as a click on a row whose item a later
        // update has cleared.
        if (position < 0 || position >= items.size()) {
            return;
        }
        Product2 product = items.get(position).getProduct();
        Context context = requireContext();
        // A missing or empty id means the on-device list: the presenter checks it against the
        // current items, then the list is reloaded. Any other id updates that stored list with the
        // store id, customer id and API version.
        if (wishListId == null || wishListId.isEmpty()) {
            presenter.checkEmpty(context, product, items);
            presenter.showWishList(wishListId);
        } else {
            presenter.updateWishList(context, wishList, product, FasciaConfig2.getInstance().getStoreId(), customerId(),
                    SessionInfo.getInstance().getApiVersion());
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position >= 0 && position < items.size()) {
            onAddToBasketClick(items.get(position).getProduct());
        }
    }

    @Override
    public void onAddToBasketClick(Product2 product) {
        presenter.addItemToBasket(product, wishListId, false, requireContext(), signedIn());
    }

    /** Presenter callbacks may arrive on the network thread; the views are touched on the main thread. */
    private void onMain(Runnable action) {
        // On the main thread the action runs at once, so its effects are in place before the
        // caller continues. From any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainThread.post(action);
        }
    }
}
