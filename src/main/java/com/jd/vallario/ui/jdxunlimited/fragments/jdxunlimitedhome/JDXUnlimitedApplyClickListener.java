/*
 * Forwards a tap on the home page's apply button to the fragment's presenter as onHomeOpened,
 * reading the package-private presenter field at click time.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import android.view.View;

class JDXUnlimitedApplyClickListener implements View.OnClickListener {
    final JDXUnlimitedHomeFragment fragment;

    JDXUnlimitedApplyClickListener(JDXUnlimitedHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.presenter.onHomeOpened();
    }
}
