/*
 * A tab container fragment that fills its container with a home page fragment configured for the
 * loyalty tab. It pairs that fragment with a presenter built from app-wide singletons. Action bar
 * mode and title come from whatever child occupies the container when that child implements
 * ActionBarProperties, with fixed fallbacks otherwise. On resume it acts only when the activity
 * reports it as the current root fragment, calling onShown and refreshing the home page.
 * hostListener comes from onAttach or setCallback, and refreshMessages uses it to reset the
 * toolbar over a message screen.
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
import com.jd.vallario.ui.messages.CustomMessageListFragment;
import com.scotts.menswear.R;

import app.logging.ServiceFactory;

import app.nav.NavRemoteSource;
import app.nav.NavCache;

import java.util.List;

import app.mesh.FasciaConfig2;

import host.HostListener;

import media.MediaRepository;

import app.caldetor.CaldetorMediaClient;

public class LoyaltyFragmentHolder extends BaseHomeFragment
		implements
		ActionBarProperties {

	@Override
	public int getContainerId() {
		return R.id.container;
	}

	@Override
	public void setCallback(HostListener callback) {
		// Either this or onAttach supplies hostListener, and refreshMessages needs it to be set.
		hostListener = callback;
	}

	@Override
	public MainActivity.ActionBarType getActionBarType() {
		// DEFAULT is reported only while attached; a detached holder returns null instead of a
		// type.
		if (isAdded()) {
			return MainActivity.ActionBarType.DEFAULT;
		}
		return null;
	}

	@Override
	public int getActionBarMode() {
		if (isAdded()) {
			// Defers to the child in the container when it implements ActionBarProperties; 8 is
			// returned when the holder is detached or the child does not implement it.
			final Fragment current = getChildFragmentManager().findFragmentById(getContainerId());
			if (current instanceof ActionBarProperties) {
				return ((ActionBarProperties) current).getActionBarMode();
			}
		}
		return 8;
	}

	@Override
	public String getTitle() {
		if (isAdded()) {
			// Same delegation as the mode, with null as the fallback title.
			final Fragment current = getChildFragmentManager().findFragmentById(getContainerId());
			if (current instanceof ActionBarProperties) {
				return ((ActionBarProperties) current).getTitle();
			}
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the child currently occupying the container, so that child's own
		// handling runs.
		Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a HostListener context sets the listener; any other context leaves the value given
		// to setCallback in place.
		if (context instanceof HostListener) {
			hostListener = (HostListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the holder the activity reports as its current root reacts, so a holder resumed
		// while another tab is shown skips onShown and the refresh.
		final Fragment currentRootVisible = ((MainActivity) getActivity()).getCurrentRootFragment();
		if (currentRootVisible instanceof LoyaltyFragmentHolder) {
			onShown();
			//
			// Refresh:
			//
			List<Fragment> childFragments = getChildFragmentManager().getFragments();
			if (childFragments != null && childFragments.size() > 0) {
				// In this class only addHomePage adds children, so once its transaction has run
				// the first child is the home page.
				Fragment fragment = childFragments.get(0);
				if (fragment instanceof HomePageFragment) {
					((HomePageFragment) fragment).refresh();
				}
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on every view creation, and addHomePage uses replace, so any child already in the
		// container, including one restored from saved state, is swapped for a new home page.
		addHomePage();
	}

	private void addHomePage() {
		final HomePageFragment homePageFragment = new HomePageFragment();
		final Bundle bundle = new Bundle();
		// The home page receives type 13 and the localized loyalty tab name as its target.
		bundle.putInt("type", 13);
		bundle.putString("target", getString(R.string.loyalty_tab));
		homePageFragment.setArguments(bundle);

		// The presenter is not stored; the holder keeps no reference to it, only to the fragment
		// through the child manager.
		new HomePagePresenter(homePageFragment,
				NavCache.getInstance(NavRemoteSource.getInstance(FasciaConfig2.getInstance().getStoreId())),
				MediaRepository.getInstance(CaldetorMediaClient.getInstance()),
				ServiceFactory.createSessionProvider()
		);

		getChildFragmentManager().beginTransaction()
				.replace(getContainerId(), homePageFragment)
				.commit();
	}

	@Override
	public void refreshMessages() {
		super.refreshMessages();
		if (isAdded()) {
			final Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
			// When the container shows a message center message fragment, the toolbar is reset to
			// the selected message title with an EMPTY action bar.
			if (fragment instanceof com.urbanairship.messagecenter.MessageFragment) {
				//
				// Reset the action bar:
				//
				hostListener.setToolbarTitle(CustomMessageListFragment.getSelectedTitle());
				hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
			}
		}
	}

	@Override
	boolean usesNavigationBar() {
		return false;
	}

	@Override
	public int getTabType() {
		return 8;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.homepage_fragment_container;
	}
}
