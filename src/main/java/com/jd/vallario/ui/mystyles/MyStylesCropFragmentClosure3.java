package com.jd.vallario.ui.mystyles;

import android.view.View;

class MyStylesCropFragmentClosure3 implements View.OnClickListener {
    final MyStylesCropFragment fragment;

    MyStylesCropFragmentClosure3(MyStylesCropFragment myStylesCropFragment) {
        this.fragment = myStylesCropFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openGallery();
    }
}
