/*
 * Tag that stores the configuration exactly as passed, null included, and pairs it with the layout
 * that has no message, suited to configurations whose title is null.
 */
package com.jd.vallario.ui.taggstar.config.tags;

import com.jd.vallario.ui.taggstar.config.Tag;
import com.jd.vallario.ui.taggstar.config.TagConfig;
import com.scotts.menswear.R;

public final class SmallTag implements Tag {

    private TagConfig config;

    public SmallTag(TagConfig config) {
        this.config = config;
    }

    @Override
    public TagConfig getConfig() {
        return this.config;
    }

    @Override
    public int getLayout() {
        return R.layout.tagg_star_layout_without_message;
    }
}
