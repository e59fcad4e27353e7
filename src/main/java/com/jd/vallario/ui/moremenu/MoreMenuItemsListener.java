/*
 * Callback interface with one no-argument method, run when an item is selected.
 */
package com.jd.vallario.ui.moremenu;

public interface MoreMenuItemsListener {

    void onItemSelected();

}
