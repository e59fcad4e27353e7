/*
 * View side of the more menu contract, displaying a list of menu items.
 */
package com.jd.vallario.ui.moremenu;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import app.config.MenuItem2;

public interface MoreMenuContract$View extends BaseView<MoreMenuContract$Presenter> {

    void showMenuItems(List<? extends MenuItem2> navItems);

}
