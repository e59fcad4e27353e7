/*
 * View side of the main look screen: loading state, screen display, error codes and the loaded
 * board.
 */
package com.jd.vallario.ui.getthelook.main;

import app.inspiration.Board;

import com.jd.vallario.ui.BaseView;

public interface GetTheLookMainContract$view extends BaseView<GetTheLookMainContract$presenter> {
    void setLoading(boolean loading);

    void showScreen();

    void showError(int errorCode);

    void showLook(Board lookCollection);

}
