/*
 * PLP popular configuration returning the same values as PopularBasket: blue text, the people
 * icon, and null for the background and the title.
 */
package com.jd.vallario.ui.taggstar.config.plp;

import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.scotts.menswear.R;

public final class PopularPLP implements TagConfig {

    @Override
    public Integer getTextColor() {
        return R.color.taggstar_blue;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.people;
    }

    @Override
    public Integer getBackgroundColor() {
        return null;
    }

    @Override
    public Integer getTitle() {
        return null;
    }
}
