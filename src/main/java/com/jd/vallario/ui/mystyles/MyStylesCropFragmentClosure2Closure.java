package com.jd.vallario.ui.mystyles;

import android.content.DialogInterface;

class MyStylesCropFragmentClosure2Closure implements DialogInterface.OnClickListener {
    final MyStylesCropFragmentClosure2 listener;

    MyStylesCropFragmentClosure2Closure(MyStylesCropFragmentClosure2 myStylesCropFragmentClosure2) {
        this.listener = myStylesCropFragmentClosure2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.fragment.dismiss();
    }
}
