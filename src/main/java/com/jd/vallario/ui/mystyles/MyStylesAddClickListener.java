/*
 * On click, adds My Styles step 1 over the activity's content frame and puts the transaction on
 * the back stack, so back returns to the styles grid.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

import com.scotts.menswear.R;

class MyStylesAddClickListener implements View.OnClickListener {
    final MyStylesFragment fragment;

    MyStylesAddClickListener(MyStylesFragment myStylesFragment) {
        this.fragment = myStylesFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new MyStylesStep1Fragment()).addToBackStack(null).commit();
    }
}
