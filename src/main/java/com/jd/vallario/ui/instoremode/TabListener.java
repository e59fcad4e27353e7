/*
 * Callback raised when the selected tab changes, with no payload.
 */
package com.jd.vallario.ui.instoremode;

public interface TabListener {

    void onTabChanged();
}
