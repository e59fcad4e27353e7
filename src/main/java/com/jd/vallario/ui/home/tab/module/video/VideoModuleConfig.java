/*
 * Gives the layout resource for the home video module.
 */
package com.jd.vallario.ui.home.tab.module.video;

import com.scotts.menswear.R;

public final class VideoModuleConfig {

    public int getLayoutId() {
        return R.layout.view_home_video_module;
    }
}
