/*
 * The reminder's "no" button closes the whole crop dialog, reaching the fragment through the done
 * listener, and no file is written.
 */
package com.jd.vallario.ui.mystyles;

import android.content.DialogInterface;

class MyStylesCropCancelListener implements DialogInterface.OnClickListener {
    final MyStylesCropDoneClickListener listener;

    MyStylesCropCancelListener(MyStylesCropDoneClickListener doneClickListener) {
        this.listener = doneClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.fragment.dismiss();
    }
}
