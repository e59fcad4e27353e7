/*
 * Handles step 1's camera button. Without the permission, it asks with request code 1, which the
 * fragment turns into openCamera or a denied toast. With the permission, it opens the camera at
 * once.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

import androidx.core.content.ContextCompat;

class MyStylesStep1CameraClickListener implements View.OnClickListener {
    final MyStylesStep1Fragment fragment;

    MyStylesStep1CameraClickListener(MyStylesStep1Fragment myStylesStep1Fragment) {
        this.fragment = myStylesStep1Fragment;
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.CAMERA") != 0) {
            this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        } else {
            this.fragment.openCamera();
        }
    }
}
