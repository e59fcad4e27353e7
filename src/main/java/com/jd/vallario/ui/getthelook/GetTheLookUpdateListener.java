/*
 * Callback surface a look-updating screen exposes for delays, loading and refresh indicators,
 * errors, messages, enabled state and look changes.
 */
package com.jd.vallario.ui.getthelook;

public interface GetTheLookUpdateListener {

    void onDelayElapsed(long delay);

    void setLoading(boolean active);

    void setRefreshing(boolean active);

    void showError(int codeOrMessage);

    void showMessage(String message);

    void setEnabled(boolean onOff);

    void onLookUpdated(String number, String name);

}
