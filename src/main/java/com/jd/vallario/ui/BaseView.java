/*
 * Minimal view contract, typed by the presenter it gets wired to.
 */
package com.jd.vallario.ui;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
