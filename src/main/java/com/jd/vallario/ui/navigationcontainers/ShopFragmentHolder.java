/*
 * A tab container fragment that holds a navigation fragment and passes it the ExpandableMenuModel
 * given through setNavigationHost. All action bar queries (type, mode, title) go to the child in
 * the container when it implements ActionBarProperties. The child is added once, on the first view
 * creation with an empty container. A child restored by the child fragment manager is kept.
 * setNavigationHost must be called before the view is created for the value to reach the child. On
 * resume, onShown runs only when the activity reports this holder as the current root fragment.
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
import com.jd.vallario.ui.messages.CustomMessageListFragment;
import com.jd.vallario.ui.navigation.NavigationFragment;
import com.scotts.menswear.R;
import com.urbanairship.messagecenter.MessageFragment;

import host.HostListener;

import app.deeplink.ExpandableMenuModel;

import app.util2.AppUtils;

public class ShopFragmentHolder extends BaseHomeFragment {

	/**
	 * Read only when the navigation fragment is first created; later changes do not reach a child
	 * that already exists.
	 */
	private ExpandableMenuModel navigationHost;

	@Override public void setCallback(HostListener callback) {
		hostListener = callback;
	}

	public void setNavigationHost(ExpandableMenuModel navigationHost) {
		this.navigationHost = navigationHost;
	}

	@Override public MainActivity.ActionBarType getActionBarType() {
		if (isAdded()) {
			// All three action bar getters defer to the child in the container when it implements
			// ActionBarProperties; the fallbacks are a null type, mode 8 and a null title.
			final Fragment current = getChildFragmentManager().findFragmentById(getContainerId());
			if (current instanceof ActionBarProperties) {
				return ((ActionBarProperties) current).getActionBarType();
			}
		}
		return null;
	}

	@Override public int getActionBarMode() {
		if (isAdded()) {
			final Fragment current = getChildFragmentManager().findFragmentById(getContainerId());
			if (current instanceof ActionBarProperties) {
				return ((ActionBarProperties) current).getActionBarMode();
			}
		}
		return 8;
	}

	@Override public String getTitle() {
		if (isAdded()) {
			final Fragment current = getChildFragmentManager().findFragmentById(getContainerId());
			if (current instanceof ActionBarProperties) {
				return ((ActionBarProperties) current).getTitle();
			}
		}
		return null;
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the child occupying the container so its own handling runs.
		Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A context that is not a HostListener makes this cast throw ClassCastException. The
			// exception is recorded, and hostListener keeps any value set through setCallback.
			hostListener = (HostListener) context;
		} catch (RuntimeException e) {
			AppUtils.recordException2(e, true);
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override public void onResume() {
		super.onResume();
		final Fragment currentRootVisible = ((MainActivity) getActivity()).getCurrentRootFragment();
		// Holders resumed while a different tab is the activity's current root skip onShown.
		if (currentRootVisible instanceof ShopFragmentHolder) onShown();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// An existing child, such as one restored by the child fragment manager after recreation,
		// is kept, so each holder instance gets only one navigation fragment.
		if (getChildFragmentManager().findFragmentById(getContainerId()) != null) {
			return;
		}

		final NavigationFragment navigationFragment = new NavigationFragment();
		navigationFragment.setNavigationHost(navigationHost);

		getChildFragmentManager().beginTransaction()
				.add(getContainerId(), navigationFragment)
				.commit();
	}

	@Override public int getContainerId() {
		return R.id.container;
	}

	@Override public void refreshMessages() {
		super.refreshMessages();
		if (isAdded()) {
			final Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
			// A message center fragment in the container gets the toolbar reset to the selected
			// message title and an EMPTY action bar; hostListener must be set by then.
			if (fragment instanceof MessageFragment) {
				//
				// Reset the action bar:
				//
				hostListener.setToolbarTitle(CustomMessageListFragment.getSelectedTitle());
				hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
			}
		}
	}

	@Override public int getTabType() {
		return 0;
	}

	@Override boolean usesNavigationBar() {
		// Of the three holders here, only this one returns true.
		return true;
	}

	@Override public int getLayoutResId() {
		return R.layout.shop_fragment_container;
	}
}
