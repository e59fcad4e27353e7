/*
 * Hosts the home page in one child container and chooses its content once. HomeFragmentV2 is used
 * when the store config enables new home content; otherwise HomePageFragment is used, wired to
 * navigation, media and session sources. Action bar flags, type and title come from the child when
 * it implements ActionBarProperties, with 8, null and null as fallbacks when detached or
 * otherwise. Unlike the brands holder, it reports the message center as shown and its container
 * visibility as GONE. On host resume, a library MessageFragment in the container sets the selected
 * message title and an EMPTY bar.
 */
package com.jd.vallario.ui.navigationcontainers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.banners.views.HomePagePresenter;
import com.jd.vallario.ui.home.HomeFragmentV2;
import com.jd.vallario.ui.messages.CustomMessageListFragment;
import com.scotts.menswear.R;

import common.AppSettings;

import app.logging.ServiceFactory;
import app.nav.NavCache;
import app.nav.NavRemoteSource;
import app.mesh.FasciaConfig2;
import app.caldetor.CaldetorMediaClient;

import media.MediaRepository;

import host.HostListener;

public class HomeFragmentHolder extends BaseHomeFragment implements ActionBarProperties {

    /**
     * Arguments captured in onCreate.
     */
    private Bundle homeArguments;


    @Override
    public int getActionBarFlags() {
        if (isAdded()) {
            Fragment currentFragment = getChildFragmentManager()
                    .findFragmentById(getContainerId());

            if (currentFragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) currentFragment).getActionBarFlags();
            }
        }

        return 8;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        if (isAdded()) {
            Fragment currentFragment = getChildFragmentManager()
                    .findFragmentById(getContainerId());

            if (currentFragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) currentFragment).getActionBarType();
            }
        }

        return null;
    }

    @Override
    public String getTitle() {
        if (isAdded()) {
            Fragment currentFragment = getChildFragmentManager()
                    .findFragmentById(getContainerId());

            if (currentFragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) currentFragment).getTitle();
            }
        }

        return null;
    }

    @Override
    boolean isMessageCenterShown() {
        // Always true for this holder, whatever child is shown.
        return true;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_fragment_container;
    }

    @Override
    public int getContainerVisibility() {
        // Reported as GONE, where the other holders report VISIBLE.
        return View.GONE;
    }

    @Override
    public void setHostListener(HostListener listener) {
        hostListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
        // Forwards activity results to the current child; the container must hold a fragment when
        // a result arrives.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof HostListener) {
            // Only a HostListener context is taken; otherwise hostListener keeps its earlier
            // value.
            hostListener = (HostListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeArguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Host state is refreshed only while the activity's current fragment is this holder; the
        // cast assumes a MainActivity host.
        if (((MainActivity) getActivity()).getCurrentFragment() instanceof HomeFragmentHolder) {
            refreshHostState();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An existing child, such as one restored after recreation, is kept and nothing new is
        // added.
        if (getChildFragmentManager().findFragmentById(getContainerId()) != null) {
            return;
        }
        if (FasciaConfig2.getInstance().isNewHomeContentEnabled()) {
            Fragment homeFragment = new HomeFragmentV2();
            Bundle arguments = new Bundle();

            // Tablets get target "home-tablet"; other devices get "home".
            if (AppSettings.isTablet(getActivity())) {
                arguments.putString("target", "home-tablet");
            } else {
                arguments.putString("target", "home");
            }

            homeFragment.setArguments(arguments);
            getChildFragmentManager().beginTransaction()
                    .add(getContainerId(), homeFragment)
                    .commit();
        } else {
            HomePageFragment homePageFragment = new HomePageFragment();
            // The presenter gets the navigation cache for the configured store id, the media
            // repository and a new session provider.
            HomePagePresenter homePagePresenter = new HomePagePresenter(
                    homePageFragment,
                    NavCache.getInstance(NavRemoteSource.getInstance(FasciaConfig2.getInstance().getStoreId())),
                    MediaRepository.getInstance(CaldetorMediaClient.getInstance()),
                    ServiceFactory.createSessionProvider());

            getChildFragmentManager().beginTransaction()
                    .add(getContainerId(), homePageFragment)
                    .commit();
        }

    }

    @Override
    public void onHostResume() {
        super.onHostResume();

        if (isAdded()) {
            Fragment currentFragment = getChildFragmentManager().findFragmentById(getContainerId());

            // Only a message detail changes the bar here; with any other child the host's bar is
            // left as it is.
            if (currentFragment instanceof com.urbanairship.messagecenter.MessageFragment) {
                hostListener.setTitle(CustomMessageListFragment.getSelectedTitle());
                hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
            }
        }
    }

}
