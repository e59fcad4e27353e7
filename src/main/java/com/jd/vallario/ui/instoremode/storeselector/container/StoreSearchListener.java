/*
 * Receives search text changes with a flag requesting an immediate search.
 */
package com.jd.vallario.ui.instoremode.storeselector.container;

public interface StoreSearchListener {

    void onSearchChanged(final String newText, boolean shouldSearchImmediate);
}
