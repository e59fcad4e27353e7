/*
 * Gives the layout resource for the home button module.
 */
package com.jd.vallario.ui.home.tab.module.button;

import com.scotts.menswear.R;

public final class ButtonModuleConfig {

    public int getLayoutId() {
        return R.layout.view_home_button_module;
    }

}
