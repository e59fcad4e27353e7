/*
 * Lists the customer's wishlists and lets a signed-in customer create, rename and delete them
 * through the home presenter. onCreateView only finds the views and onViewCreated calls
 * presenter.start(). prepareView then builds the adapter, wires the buttons and starts the first
 * cached load, so updates that touch the adapter assume prepareView has run. Presenter callbacks
 * go through onMain, and choosing a list or pressing sign-in is handed to the parent fragment or
 * activity through FragmentCallback.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.customer.SessionManager;
import app.logging.ServiceFactory;
import app.wishlist.Wishlist2;

import com.jd.vallario.ui.wishlist.FragmentCallback;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The wishlists tab's first screen: every list with its item count (the on-device list first); tapping one opens
 * it. A signed-in customer creates, renames and deletes lists here; a guest is offered the sign-in.
 */
public class WishListHomeFragment extends Fragment implements WishListHomeContract$View {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private WishListHomeContract$Presenter presenter;
    private final List<Wishlist2> wishLists = new ArrayList<>();
    /**
     * Null until prepareView runs.
     */
    private WishListsAdapter adapter;

    private RecyclerView listView;
    private ProgressBar progress;
    private TextView messageText;
    private View createContainer;
    private EditText nameInput;
    private Button createButton;
    private Button signInButton;

    @Override
    public void setPresenter(WishListHomeContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wishlist_home, container, false);
        listView = root.findViewById(R.id.wishlist_home_list);
        progress = root.findViewById(R.id.progress_bar);
        messageText = root.findViewById(R.id.wishlist_home_message);
        createContainer = root.findViewById(R.id.wishlist_create_container);
        nameInput = root.findViewById(R.id.wishlist_new_name);
        createButton = root.findViewById(R.id.wishlist_create_button);
        signInButton = root.findViewById(R.id.wishlist_sign_in_button);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must already be set at this point, because it is used at once.
        presenter.start();
    }

    @Override
    public void prepareView() {
        adapter = new WishListsAdapter();
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        listView.setAdapter(adapter);
        // The name is read when the button is clicked. An empty name is left to the presenter,
        // whose contract includes showNameRequired.
        createButton.setOnClickListener(v -> presenter.createWishList(requireContext(), customerId(), nameInput.getText().toString()));
        signInButton.setOnClickListener(v -> {
            FragmentCallback callback = callback();
            if (callback != null) {
                callback.showEmptyState();
            }
        });
        // Signed in here means customerId returned an id, which needs a valid session and a
        // non-empty stored id. Only then is the create row shown; a guest sees the sign-in button
        // instead.
        boolean signedIn = customerId() != null;
        createContainer.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        signInButton.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        // The flag only moves focus to the name field, and WishListActivity passes false.
        if (signedIn && getArguments() != null && getArguments().getBoolean("createWishlistPopupFlag")) {
            nameInput.requestFocus();
        }
        // The first load may use the cache, while refresh later forces a fresh one by passing
        // false.
        presenter.loadWishLists(requireContext(), customerId(), true);
    }

    /** Reloads the lists from the shop (the holder asks after a list changed). */
    public void refresh(boolean isRefreshing) {
        // A false value, a detached fragment or a missing presenter does nothing; requireContext
        // below would throw if the fragment were not attached.
        if (isRefreshing && isAdded() && presenter != null) {
            presenter.loadWishLists(requireContext(), customerId(), false);
        }
    }

    /** The signed-in customer's id (the last part of the stored id), or null for a guest. */
    private String customerId() {
        // Unlike WishListFragment's version, this returns null for an invalid session or an empty
        // stored id, so the screen treats both as a guest. A stored "customers/8841" gives "8841".
        Context context = requireContext();
        SessionManager session = ServiceFactory.createSessionProvider();
        if (!session.hasValidSession(context)) {
            return null;
        }
        String stored = session.getCustomerId(context);
        if (stored == null || stored.isEmpty()) {
            return null;
        }
        String[] parts = stored.split("/");
        return parts[parts.length - 1];
    }

    private FragmentCallback callback() {
        if (getParentFragment() instanceof FragmentCallback) {
            return (FragmentCallback) getParentFragment();
        }
        if (getActivity() instanceof FragmentCallback) {
            return (FragmentCallback) getActivity();
        }
        return null;
    }

    @Override
    public void setLoading(boolean loading) {
        onMain(() -> {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            createButton.setEnabled(!loading);
        });
    }

    @Override
    public void showWishLists(List<Wishlist2> lists) {
        onMain(() -> {
            messageText.setVisibility(View.GONE);
            wishLists.clear();
            // Needs the adapter from prepareView and a non-null list, because addAll throws on
            // null. The list is refilled in place and the old message is hidden first.
            wishLists.addAll(lists);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showError(int code) {
        onMain(() -> {
            // Code 1 means no connection, matching WishListFragment; every other code gets the
            // generic wishlist error.
            messageText.setText(code == 1 ? R.string.check_internet : R.string.wishlist_error);
            messageText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showNameRequired() {
        onMain(() -> {
            nameInput.setError(getString(R.string.wishlist_name_missing));
        });
    }

    @Override
    public void onWishListCreated(String name) {
        onMain(() -> {
            // A callback posted from another thread can run after the fragment is detached, when
            // getString would throw, so it is dropped in that case.
            if (!isAdded()) {
                return;
            }
            nameInput.setText("");
            messageText.setText(getString(R.string.wishlist_created, name));
            messageText.setVisibility(View.VISIBLE);
        });
    }

    private void openWishList(Wishlist2 wishList) {
        FragmentCallback callback = callback();
        if (callback != null) {
            // The on-device list may carry a null or empty id, and it is passed on unchanged.
            callback.showMessage(wishList.getId());
        }
    }

    private class WishListsAdapter extends RecyclerView.Adapter<WishListHolder> {

        @NonNull
        @Override
        public WishListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WishListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_home_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WishListHolder holder, int position) {
            Wishlist2 wishList = wishLists.get(position);
            // A list whose products are null counts as 0 for the plural count.
            int count = wishList.getProducts() != null ? wishList.getProducts().size() : 0;
            holder.name.setText(wishList.getName());
            holder.count.setText(getResources().getQuantityString(R.plurals.wishlist_item_count, count, count));
            holder.itemView.setOnClickListener(v -> openWishList(wishList));
            // The on-device list (no id) cannot be deleted.
            boolean deletable = wishList.getId() != null && !wishList.getId().isEmpty() && customerId() != null;
            holder.delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
            // The listener is reset on every bind, so a recycled row always acts on the list
            // currently bound to it, even while the button is hidden.
            holder.delete.setOnClickListener(v -> presenter.deleteWishList(requireContext(), customerId(), wishList.getId()));
            // A long press renames a customer's list to the name typed in the new-list field.
            holder.itemView.setOnLongClickListener(v -> {
                if (deletable) {
                    presenter.renameWishList(requireContext(), customerId(), wishList.getId(), nameInput.getText().toString());
                }
                // Returning false for a row that cannot be deleted leaves the long press
                // unconsumed.
                return deletable;
            });
        }

        @Override
        public int getItemCount() {
            return wishLists.size();
        }
    }

    /**
     * Caches the three views of one row so that binding does not look them up again.
     */
    private static class WishListHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;
        final ImageButton delete;

        WishListHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            count = view.findViewById(R.id.wishlist_item_count);
            delete = view.findViewById(R.id.wishlist_delete_button);
        }
    }

    /** Presenter callbacks may arrive on the network thread; the views are touched on the main thread. */
    private void onMain(Runnable action) {
        // On the main thread the action runs at once. From any other thread it is queued on the
        // main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainThread.post(action);
        }
    }
}
