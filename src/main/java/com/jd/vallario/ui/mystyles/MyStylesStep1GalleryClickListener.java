/*
 * Forwards every tap on the view it is set on to the fragment's openGallery, so the fragment needs
 * no listener code of its own.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

class MyStylesStep1GalleryClickListener implements View.OnClickListener {
    final MyStylesStep1Fragment fragment;

    MyStylesStep1GalleryClickListener(MyStylesStep1Fragment myStylesStep1Fragment) {
        this.fragment = myStylesStep1Fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openGallery();
    }
}
