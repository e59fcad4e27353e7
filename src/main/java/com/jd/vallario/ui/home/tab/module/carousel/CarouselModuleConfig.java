/*
 * Gives the layout resource for the home carousel module.
 */
package com.jd.vallario.ui.home.tab.module.carousel;

import com.scotts.menswear.R;

public final class CarouselModuleConfig {

    public int getLayoutId() {
        return R.layout.view_home_carousel_module;
    }
}
