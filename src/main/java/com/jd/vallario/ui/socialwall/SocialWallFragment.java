/*
 * Shows the wall's posts in a staggered grid filled by the presenter. The fragment creates that
 * presenter in onViewCreated, and the presenter reaches back through setPresenter. Scrolling is
 * handed to SocialWallLoadMoreScrollListener with this fragment, a pull calls refresh, and taps on
 * a post or its basket button go to the presenter. After the hop to the main thread, view work is
 * skipped once the fragment is no longer added. The chapters list is owned here and shared with
 * the adapter, which is notified whenever it is refilled.
 */
package com.jd.vallario.ui.socialwall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.vallario.ui.list.SocialWallListAdapter;
import com.scotts.menswear.R;
import com.vallario.domain.entities.socialwall.Chapter;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkNavigator;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import cart.model.Cart2;
import chapters.ChapterRepository;
import common.AppSettings;
import listener.SocialWallListener;

/**
 * The social wall's posts (chapters) in a staggered grid, a page more as the grid is scrolled to its end and all
 * afresh on a pull. A tapped post opens what it links to (a product, a search); a post's basket button asks for a
 * size of its product and adds that size to the basket. The presenter's answers may arrive on the network's thread:
 * they are shown on the main thread.
 */
public class SocialWallFragment extends Fragment implements SocialWallContract$View, SocialWallListener {

    SocialWallContract$Presenter presenter;
    StaggeredGridLayoutManager layoutManager;
    int visibleCount;
    /**
     * Written by both setLoading and setRefreshing, so it holds whichever was called last. For
     * example, setLoading(true) followed by setRefreshing(false) leaves it false.
     */
    boolean loading;

    /**
     * The one list the adapter was given. It is refilled in place and, being final, never
     * replaced, so the adapter always reads the current posts.
     */
    private final List<Chapter> chapters = new ArrayList<>();
    private SocialWallListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progress;
    private TextView messageText;
    /**
     * Bound to the main looper, so posted answers run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_wall, container, false);
        refreshLayout = view.findViewById(R.id.social_wall_refresh);
        progress = view.findViewById(R.id.progressSpinner);
        messageText = view.findViewById(R.id.social_wall_message);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // Three columns when AppSettings reports a tablet, two otherwise.
        layoutManager = new StaggeredGridLayoutManager(AppSettings.isTablet(getActivity()) ? 3 : 2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SocialWallListAdapter(getActivity(), chapters, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SocialWallLoadMoreScrollListener(this));
        refreshLayout.setOnRefreshListener(this::refresh);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter object is not stored here. The next line uses the field that setPresenter
        // fills, so setPresenter must have run by then.
        new SocialWallPresenter(this, ChapterRepository.create(), ServiceFactory.createClient());
        presenter.reset();
        presenter.start();
    }

    @Override
    public void setPresenter(SocialWallContract$Presenter presenter) {
        this.presenter = presenter;
    }

    /** The next page of posts (the grid was scrolled near its end). */
    void loadMore() {
        presenter.loadChapters(false);
    }

    /** The wall afresh, from its first page. */
    void refresh() {
        presenter.reset();
        presenter.loadChapters(true);
    }

    @Override
    public void onItemClicked(int position) {
        presenter.openChapterNavigation(position);
    }

    @Override
    public void onAddToBasketClicked(int position) {
        presenter.openChapter(getActivity(), position);
    }

    @Override
    public void showChapters(List<Chapter> list) {
        runOnMain(() -> showChaptersOnMain(list));
    }

    private void showChaptersOnMain(List<Chapter> list) {
        // An answer that arrives after the fragment is detached is dropped; getString would
        // otherwise fail for lack of a context.
        if (!isAdded()) {
            return;
        }
        // The list is cleared before refilling, so each call replaces all posts. A null list
        // empties the wall and shows the empty message.
        chapters.clear();
        if (list != null) {
            chapters.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (chapters.isEmpty()) {
            showMessage(getString(R.string.social_wall_empty));
        } else {
            showMessage(null);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        runOnMain(() -> setLoadingOnMain(loading));
    }

    private void setLoadingOnMain(boolean loading) {
        // The flag is updated even when the fragment is detached; only the spinner needs the view.
        this.loading = loading;
        if (isAdded()) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        runOnMain(() -> setRefreshingOnMain(refreshing));
    }

    private void setRefreshingOnMain(boolean refreshing) {
        this.loading = refreshing;
        if (isAdded()) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void showError(String message) {
        runOnMain(() -> showErrorOnMain(message));
    }

    private void showErrorOnMain(String message) {
        if (isAdded()) {
            showMessage(message);
        }
    }

    /** The sizes of the post's product that are in stock; a chosen size goes into the basket. */
    @Override
    public void showFilters(String[] names, boolean[] inStock, String[] skus, Product2 product) {
        runOnMain(() -> showFiltersOnMain(names, inStock, skus, product));
    }

    private void showFiltersOnMain(String[] names, boolean[] inStock, String[] skus, Product2 product) {
        if (!isAdded()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<String> available = new ArrayList<>();
        // names, inStock and skus are parallel arrays read by the same index, so inStock and skus
        // must be at least as long as names. For example, names S, M, L with inStock true, false,
        // true give labels S, L and the codes for S and L; tapping the second row submits the code
        // for L.
        for (int i = 0; i < names.length; i++) {
            if (inStock[i]) {
                labels.add(names[i]);
                available.add(skus[i]);
            }
        }
        // When nothing is in stock, no dialog opens and the out-of-stock text appears in the
        // message line instead.
        if (available.isEmpty()) {
            showMessage(getString(R.string.dialog_out_of_stock_message));
            return;
        }
        // The title falls back to the choose-size text when the product has no name. The tapped
        // index which points into labels and therefore into available.
        new AlertDialog.Builder(requireActivity())
                .setTitle(product.getName() != null ? product.getName() : getString(R.string.social_wall_choose_size))
                .setItems(labels.toArray(new String[0]),
                        (dialog, which) -> presenter.submitFilters(getActivity(), available.get(which), null, false))
                .setNegativeButton(R.string.dialog_cancel_button_text, null)
                .show();
    }

    /** The chosen size is in the basket: says so, with the basket's new count. */
    @Override
    public void showChapterDetails(Product2 product, Cart2 cart) {
        runOnMain(() -> showChapterDetailsOnMain(product, cart));
    }

    private void showChapterDetailsOnMain(Product2 product, Cart2 cart) {
        if (!isAdded()) {
            return;
        }
        String name = product != null && product.getName() != null ? product.getName() : "";
        String text = getString(R.string.social_wall_added_to_basket, name);
        // The count line is added only when both the cart and its count are present.
        if (cart != null && cart.getCount() != null) {
            text += "\n" + getString(R.string.social_wall_basket_count, cart.getCount());
        }
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        // Clears any earlier message, such as an out-of-stock notice.
        showMessage(null);
    }

    @Override
    public void openProduct(String sku) {
        runOnMain(() -> openProductOnMain(sku));
    }

    private void openProductOnMain(String sku) {
        if (!isAdded()) {
            return;
        }
        DeepLinkNavigator.getInstance().openProductDetail(getActivity(), sku, true, null);
    }

    @Override
    public void openSearch(String target, String filters) {
        runOnMain(() -> openSearchOnMain(target, filters));
    }

    private void openSearchOnMain(String target, String filters) {
        if (!isAdded()) {
            return;
        }
        DeepLinkNavigator.getInstance().openProductListing(getActivity(), null, filters, null, target, false, null,
                false, true, null);
    }

    private void runOnMain(Runnable action) {
        // On the main thread the action runs at once, synchronously. From any other thread it is
        // posted, and posted actions run in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    private void showMessage(String message) {
        // null hides the line; any other text, even an empty one, shows it.
        messageText.setText(message);
        messageText.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }
}
