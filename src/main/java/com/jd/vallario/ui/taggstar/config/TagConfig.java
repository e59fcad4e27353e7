/*
 * Supplies resource ids for a tag's text colour, background, icon and title; the shown
 * implementations return null for attributes they leave unset.
 */
package com.jd.vallario.ui.taggstar.config;

public interface TagConfig {
    Integer getTextColor();

    Integer getBackgroundColor();

    Integer getIcon();

    Integer getTitle();
}
