/*
 * Gives the layout resource for the home image module.
 */
package com.jd.vallario.ui.home.tab.module.image;

import com.scotts.menswear.R;

public final class ImageModuleConfig {

    public int getLayoutId() {
        return R.layout.view_home_image_module;
    }
}
