/*
 * Fallback tag configuration that returns -1 for every attribute, where the other configurations
 * return resource ids or null.
 */
package com.jd.vallario.ui.taggstar.config;

public final class DefaultConfig implements TagConfig {

    @Override
    public Integer getTextColor() {
        return -1;
    }

    @Override
    public Integer getBackgroundColor() {
        return -1;
    }

    @Override
    public Integer getIcon() {
        return -1;
    }

    @Override
    public Integer getTitle() {
        return -1;
    }
}
