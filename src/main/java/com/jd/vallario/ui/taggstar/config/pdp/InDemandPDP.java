/*
 * PDP in-demand configuration: white text on an orange background with the clock icon and its own
 * title string, so all four attributes are set, unlike the basket and PLP variants.
 */
package com.jd.vallario.ui.taggstar.config.pdp;

import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.scotts.menswear.R;

public final class InDemandPDP implements TagConfig {

    @Override
    public Integer getTextColor() {
        return R.color.white;
    }

    @Override
    public Integer getBackgroundColor() {
        return R.color.taggstar_orange;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.clock;
    }

    @Override
    public Integer getTitle() {
        return R.string.tagg_star_title_indemand;
    }
}
