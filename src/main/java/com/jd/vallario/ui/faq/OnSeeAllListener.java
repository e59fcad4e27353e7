/*
 * Requests the full list for a section by its title, code and type.
 */
package com.jd.vallario.ui.faq;

public interface OnSeeAllListener {

    public void onSeeAll(String sectionTitle, String sectionCode, String sectionType);
}
