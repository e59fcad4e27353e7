/*
 * PDP going-fast configuration: white text on a red background with the flame icon and its own
 * title string, so all four attributes are set, unlike the basket and PLP variants.
 */
package com.jd.vallario.ui.taggstar.config.pdp;

import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.scotts.menswear.R;

public final class GoingFastPDP implements TagConfig {

    @Override
    public Integer getTextColor() {
        return R.color.white;
    }

    @Override
    public Integer getBackgroundColor() {
        return R.color.taggstar_red;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.flame;
    }

    @Override
    public Integer getTitle() {
        return R.string.tagg_star_title_goingfast;
    }
}
