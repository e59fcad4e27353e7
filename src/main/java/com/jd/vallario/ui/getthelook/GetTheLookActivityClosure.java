package com.jd.vallario.ui.getthelook;

import android.view.View;

class GetTheLookActivityClosure implements View.OnClickListener {

    final GetTheLookActivity activity;

    GetTheLookActivityClosure(GetTheLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked();
    }

}
