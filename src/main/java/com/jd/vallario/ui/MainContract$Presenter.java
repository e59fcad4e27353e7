/*
 * Names the main screen's presenter type and adds no methods beyond BasePresenter.
 */
package com.jd.vallario.ui;

public interface MainContract$Presenter extends BasePresenter {
}
