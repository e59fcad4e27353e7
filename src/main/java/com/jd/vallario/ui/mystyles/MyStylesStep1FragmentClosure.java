package com.jd.vallario.ui.mystyles;

import android.view.View;

class MyStylesStep1FragmentClosure implements View.OnClickListener {
    final MyStylesStep1Fragment fragment;

    MyStylesStep1FragmentClosure(MyStylesStep1Fragment myStylesStep1Fragment) {
        this.fragment = myStylesStep1Fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openGallery();
    }
}
