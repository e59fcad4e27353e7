/*
 * Tag that holds whatever configuration it is given but returns -1 as its layout instead of a
 * layout resource id, matching the -1 values of DefaultConfig.
 */
package com.jd.vallario.ui.taggstar.config.tags;

import com.jd.vallario.ui.taggstar.config.Tag;
import com.jd.vallario.ui.taggstar.config.TagConfig;

public final class DefaultTag implements Tag {

    private TagConfig config;

    public DefaultTag(TagConfig config) {
        this.config = config;
    }

    @Override
    public TagConfig getConfig() {
        return this.config;
    }

    @Override
    public int getLayout() {
        return -1;
    }
}
