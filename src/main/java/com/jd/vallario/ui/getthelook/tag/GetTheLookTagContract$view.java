/*
 * View side of a tag screen: loading state, post-add delay, product list with count, errors and
 * toasts.
 */
package com.jd.vallario.ui.getthelook.tag;

import app.inspiration.Inspiration2;

import com.jd.vallario.ui.BaseView;

import java.util.List;

public interface GetTheLookTagContract$view extends BaseView<GetTheLookTagContract$Presenter> {
    void setLoading(boolean loading);

    void onDelayElapsed(long delay);

    void showProducts(List<Inspiration2> products, int count);

    void showError(int code);

    void showToast(String message);

}
