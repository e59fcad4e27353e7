/*
 * Basket going-fast configuration: red text with the fast flame icon, and null for the background
 * and the title, so only the text colour and the icon are set.
 */
package com.jd.vallario.ui.taggstar.config.basket;

import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.scotts.menswear.R;

public final class GoingFastBasket implements TagConfig {

    @Override
    public Integer getTextColor() {
        return R.color.taggstar_red;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.fastflame;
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
