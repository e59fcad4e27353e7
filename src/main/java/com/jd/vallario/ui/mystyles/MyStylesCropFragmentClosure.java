package com.jd.vallario.ui.mystyles;

import android.view.View;

import androidx.core.content.a_2;

class MyStylesCropFragmentClosure implements View.OnClickListener {
    final MyStylesCropFragment fragment;

    MyStylesCropFragmentClosure(MyStylesCropFragment myStylesCropFragment) {
        this.fragment = myStylesCropFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.cameraPermissionGranted) {
            this.fragment.takePhoto();
        } else if (a_2.a(this.fragment.getActivity(), "android.permission.CAMERA") != 0) {
            this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        } else {
            this.fragment.openCamera();
        }
    }
}
