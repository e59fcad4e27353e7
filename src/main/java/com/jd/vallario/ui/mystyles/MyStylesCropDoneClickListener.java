/*
 * The crop dialog's done button shows a reminder alert before anything is cropped. "Yes" goes to
 * MyStylesCropConfirmListener, which crops and saves the photo. "No" goes to
 * MyStylesCropCancelListener, which closes the crop dialog. Both reach the fragment through this
 * listener's field.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.scotts.menswear.R;

class MyStylesCropDoneClickListener implements View.OnClickListener {
    final MyStylesCropFragment fragment;

    MyStylesCropDoneClickListener(MyStylesCropFragment myStylesCropFragment) {
        this.fragment = myStylesCropFragment;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(this.fragment.getActivity()).setTitle(this.fragment.getResources().getString(R.string.my_styles_crop_reminder_title_text)).setMessage(this.fragment.getResources().getString(R.string.my_styles_crop_reminder_details_text)).setPositiveButton(android.R.string.yes, new MyStylesCropConfirmListener(this)).setNegativeButton(android.R.string.no, new MyStylesCropCancelListener(this)).show();
    }
}
