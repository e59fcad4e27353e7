/*
 * Notified when a progress spinner should be shown or hidden.
 */
package com.jd.vallario.ui.instoremode.storeselector.container;

public interface ProgressSpinnerListener {

    void onProgressVisibilityChanged(boolean inProgress);
}
