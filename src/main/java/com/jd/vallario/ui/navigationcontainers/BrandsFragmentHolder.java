/*
 * Hosts the brands list in one child container and reports that child's action bar flags, type and
 * title to the host. When the child does not implement ActionBarProperties, it falls back to flag
 * value 8, a null type and the menu_brands string. The list is added only when the container is
 * empty after the view is created. Host state is refreshed on resume only while the activity shows
 * this holder.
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
import com.jd.vallario.ui.presentation.brands.BrandsListFragment;
import com.scotts.menswear.R;

import host.HostListener;

public class BrandsFragmentHolder extends BaseHomeFragment implements ActionBarProperties {


    /**
     * Asks the child even when the holder is detached, unlike getActionBarType and getTitle.
     */
    @Override
    public int getActionBarFlags() {
        Fragment currentFragment = getChildFragmentManager()
                .findFragmentById(getContainerId());

        if (currentFragment instanceof ActionBarProperties) {
            return ((ActionBarProperties) currentFragment).getActionBarFlags();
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

        // Fallback title when the holder is detached or the child does not supply one.
        return getString(R.string.menu_brands);
    }

    @Override
    boolean isMessageCenterShown() {
        return false;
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
        return View.VISIBLE;
    }

    @Override
    public void setHostListener(HostListener listener) {
        hostListener = listener;
    }

    /**
     * Forwards activity results to the current child, so the container has to hold a fragment when
     * a result arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a HostListener context is taken; otherwise hostListener keeps its earlier value.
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

        // The cast assumes the host is a MainActivity.
        if (((MainActivity) getActivity()).getCurrentFragment() instanceof BrandsFragmentHolder) {
            refreshHostState();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipping when a child already exists keeps a list restored after recreation from being
        // added twice.
        if (getChildFragmentManager().findFragmentById(getContainerId()) != null) {
            return;
        }
        BrandsListFragment brandListFragment = new BrandsListFragment();

        getChildFragmentManager().beginTransaction()
                .add(getContainerId(), brandListFragment, BrandsListFragment.class.getSimpleName())
                .commit();
    }
}
