package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import android.view.View;

class JDXUnlimitedHomeFragmentClosure implements View.OnClickListener {
    final JDXUnlimitedHomeFragment fragment;

    JDXUnlimitedHomeFragmentClosure(JDXUnlimitedHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.presenter.onHomeOpened();
    }
}
