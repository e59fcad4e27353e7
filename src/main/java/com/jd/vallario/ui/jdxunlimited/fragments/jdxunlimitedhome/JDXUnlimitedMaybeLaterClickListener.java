/*
 * Forwards a tap on the home page's "maybe later" button to the fragment's presenter as
 * onHomeClosed, reading the package-private presenter field at click time.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import android.view.View;

class JDXUnlimitedMaybeLaterClickListener implements View.OnClickListener {
    final JDXUnlimitedHomeFragment fragment;

    JDXUnlimitedMaybeLaterClickListener(JDXUnlimitedHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.presenter.onHomeClosed();
    }
}
