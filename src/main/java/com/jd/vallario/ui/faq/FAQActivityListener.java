/*
 * Callbacks the FAQ screens use to drive the title, progress and search visibility.
 */
package com.jd.vallario.ui.faq;

public interface FAQActivityListener {

    public void showTitle(String title);

    public void showProgress(boolean show);

    public void setSearchVisible(boolean visible);
}
