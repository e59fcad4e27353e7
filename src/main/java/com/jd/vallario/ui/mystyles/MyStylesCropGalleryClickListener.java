/*
 * Sends the crop dialog's gallery button click to openGallery, so the picked image replaces the
 * photo being framed.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

class MyStylesCropGalleryClickListener implements View.OnClickListener {
    final MyStylesCropFragment fragment;

    MyStylesCropGalleryClickListener(MyStylesCropFragment myStylesCropFragment) {
        this.fragment = myStylesCropFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openGallery();
    }
}
