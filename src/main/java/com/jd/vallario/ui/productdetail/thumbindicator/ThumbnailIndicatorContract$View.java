/*
 * View contract the thumbnail presenter drives: render errors, click notification, adapter setup
 * and rebinding rows when the selection moves.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import com.jd.vallario.ui.BaseView;

public interface ThumbnailIndicatorContract$View extends BaseView<ThumbnailIndicatorContract$Presenter> {

    void showRenderError(ThumbnailIndicatorPresenter.ErrorCode reason);

    void notifyThumbnailClicked(int position);

    void setupAdapter();

    void updateSelection(int previousSelectedPosition, int currentSelectedPosition);
}
