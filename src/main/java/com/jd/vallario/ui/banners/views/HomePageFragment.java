package com.jd.vallario.ui.banners.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.banners.adapters.HomePageAdapter;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin.JDXUnlimitedLoginDialogFragment;
import com.jd.vallario.ui.list.CaldetorHomeAdapter;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.caldetor.CaldetorMediaClient;
import app.config.BannerHolder;
import app.config2.ConfigManager;
import app.config3.AppConfigRepository2;
import app.deeplink.DeepLinkNavigator;
import app.inspiration.model.InspirationItem;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import app.nav.NavCache;
import app.nav.NavRemoteSource;
import listeners.NavigationHandler;
import media.MediaRepository;
import app.config.Banner2;

/**
 * A banner page of the shop (the legacy home page, the loyalty tab, a navigation page): its banner rows, the social
 * images under them, and the loyalty sign-in / register actions of its loyalty banner.
 * Arguments: "target" (navigation page id; none for the home page), "type", "filter".
 */
public class HomePageFragment extends Fragment implements HomePagePresenter.View, NavigationHandler,
        CaldetorHomeAdapter.CaldetorImageListener {

    private HomePagePresenter presenter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView messageText;
    private HomePageAdapter adapter;
    private final List<BannerHolder> banners = new ArrayList<>();

    @Override
    public void setPresenter(HomePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        messageText = new TextView(requireContext());
        messageText.setGravity(Gravity.CENTER);
        messageText.setVisibility(View.GONE);
        root.addView(messageText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(requireContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) { // re-created by its fragment manager: its presenter as the page's openers make it
            new HomePagePresenter(this, NavCache.getInstance(NavRemoteSource.getInstance(FasciaConfig2.getInstance().getStoreId())),
                    MediaRepository.getInstance(CaldetorMediaClient.getInstance()), ServiceFactory.createSessionProvider());
        }
        adapter = new HomePageAdapter(requireActivity(), banners, getArguments() != null ? getArguments().getInt("type", 0) : 0,
                getResources(), this, getTarget() == null ? "home" : getTarget(), this, presenter.getSessionManager(),
                ConfigManager.getInstance(AppConfigRepository2.getInstance()));
        recyclerView.setAdapter(adapter);
        refresh();
    }

    private String getTarget() {
        return getArguments() != null ? getArguments().getString("target") : null;
    }

    /** Loads the page again (e.g. when the loyalty tab is shown again after signing in). */
    public void refresh() {
        if (presenter == null || getContext() == null) {
            return;
        }
        AppNetworkStatus networkStatus = new AppNetworkStatus(requireContext());
        presenter.loadPage(networkStatus, getTarget());
        presenter.loadCaldetor(networkStatus);
    }

    /** The presenter's answers may come on a network thread: the views change on the main thread. */
    private void onMain(Runnable update) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(update);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        onMain(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showBanners(List<BannerHolder> holders) {
        onMain(() -> {
            if (!isAdded()) {
                return;
            }
            messageText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            banners.clear();
            banners.addAll(holders);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showEmptyPage() {
        onMain(() -> {
            if (!isAdded()) {
                return;
            }
            banners.clear();
            adapter.notifyDataSetChanged();
            messageText.setText(R.string.dialog_nav_error_message);
            messageText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showError(int errorCode) {
        onMain(() -> {
            if (!isAdded()) {
                return;
            }
            recyclerView.setVisibility(View.GONE);
            messageText.setText(errorCode == 1 ? R.string.check_internet : R.string.dialog_nav_error_message);
            messageText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showCaldetorItems(List<InspirationItem> items) {
        onMain(() -> {
            if (!isAdded()) {
                return;
            }
            adapter.setCaldetorData(items, this);
            adapter.notifyDataSetChanged();
        });
    }

    /** A social image was tapped: the products tagged in it, as a product list searched by their SKUs ("sku=a,b"). */
    @Override
    public void onProductClicked(String productHeroImageUrl, List<String> productSkus) {
        if (productSkus.size() < 2) {
            return;
        }
        String filter = productSkus.get(0) + TextUtils.join(",", productSkus.subList(1, productSkus.size()));
        DeepLinkNavigator.getInstance().openProductListing(requireContext(), null, null, null, filter, false, null,
                false, false, null);
    }

    @Override
    public void onListUpdated() {
        adapter.notifyDataSetChanged();
    }

    /** The loyalty banner's sign-in button. */
    public void showLogin() {
        JDXUnlimitedLoginDialogFragment login = new JDXUnlimitedLoginDialogFragment();
        login.setLoginCallBack(customer -> refresh()); // signed in: the page again, with the member's loyalty banner
        login.show(getChildFragmentManager(), "JDXUnlimitedLogin");
    }

    /** The loyalty banner's register button: the loyalty screen, which asks for the registration. */
    public void showRegister() {
        DeepLinkNavigator.getInstance().openLoyalty(requireContext(), true, null);
    }

    /** A banner whose destination the app handles itself: its navigation page, shown in this page's place. */
    @Override
    public void handleBanner(Banner2 banner) {
        HomePageFragment page = new HomePageFragment();
        new HomePagePresenter(page, presenter.getNavCache(), presenter.getMediaRepository(), presenter.getSessionManager());
        Bundle args = new Bundle();
        args.putString("target", banner.getTarget());
        page.setArguments(args);
        getParentFragmentManager().beginTransaction()
                .replace(((ViewGroup) requireView().getParent()).getId(), page)
                .addToBackStack(null)
                .commit();
    }
}
