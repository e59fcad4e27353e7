package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import android.view.View;

class JDXUnlimitedLoginDialogFragmentClosure implements View.OnClickListener {

    private final JDXUnlimitedLoginDialogFragment fragment;

    JDXUnlimitedLoginDialogFragmentClosure(JDXUnlimitedLoginDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.isAdded()) {
            fragment.presenter.login(fragment.getContext());
        }
    }
}
