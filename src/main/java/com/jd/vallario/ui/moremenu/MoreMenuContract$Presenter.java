/*
 * Presenter side of the more menu, handling a chosen item by title, position and login
 * requirement.
 */
package com.jd.vallario.ui.moremenu;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface MoreMenuContract$Presenter extends BasePresenter {

    void onMenuItemSelected(Context context, String title, int position,
                            boolean needsLoggedInAccount);

}
