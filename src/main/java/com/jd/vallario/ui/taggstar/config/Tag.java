/*
 * Pairs a tag's configuration with the layout resource used to show it.
 */
package com.jd.vallario.ui.taggstar.config;

public interface Tag {
    TagConfig getConfig();

    int getLayout();
}
