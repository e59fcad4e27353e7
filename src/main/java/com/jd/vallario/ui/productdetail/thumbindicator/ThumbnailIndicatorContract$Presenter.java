/*
 * Presenter contract that the thumbnail strip and its adapter use for loading, clicks, URLs by
 * index, selection and count.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import com.jd.vallario.ui.BasePresenter;

public interface ThumbnailIndicatorContract$Presenter extends BasePresenter {

    void loadThumbnails();

    void onThumbnailClick(int index);

    String getThumbnailUrl(int index);

    int getSelectedPosition();

    void setSelectedPosition(int index);

    int getThumbnailCount();
}
