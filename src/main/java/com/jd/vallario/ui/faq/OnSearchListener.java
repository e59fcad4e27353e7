/*
 * Notifies about a submitted search query and the closing of search.
 */
package com.jd.vallario.ui.faq;

public interface OnSearchListener {

    public void onSearchQuery(String query);

    public void onSearchClosed();
}
