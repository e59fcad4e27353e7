/*
 * Handles the crop dialog's camera button. Once the fragment has recorded the permission, it takes
 * a photo at once. Without the permission, it asks with request code 1, answered in
 * onRequestPermissionsResult. If the permission is already held, openCamera records that and takes
 * the photo.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

import androidx.core.content.ContextCompat;

class MyStylesCropCameraClickListener implements View.OnClickListener {
    final MyStylesCropFragment fragment;

    MyStylesCropCameraClickListener(MyStylesCropFragment myStylesCropFragment) {
        this.fragment = myStylesCropFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.cameraPermissionGranted) {
            this.fragment.takePhoto();
        } else if (ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.CAMERA") != 0) {
            this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        } else {
            this.fragment.openCamera();
        }
    }
}
