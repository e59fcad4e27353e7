/*
 * Sends a tap on the dialog's login button to its presenter with the fragment's context, but only
 * while the fragment is added, because getContext returns null once it is detached.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import android.view.View;

class JDXUnlimitedLoginClickListener implements View.OnClickListener {

    private final JDXUnlimitedLoginDialogFragment fragment;

    JDXUnlimitedLoginClickListener(JDXUnlimitedLoginDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.isAdded()) {
            fragment.presenter.login(fragment.getContext());
        }
    }
}
