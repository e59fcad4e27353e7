/*
 * View contract for the 360-degree image screen: initial state, thumbnails as image assets, a
 * loading flag and an integer error code.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import app.image.model.ImageAsset;

import com.jd.vallario.ui.BaseView;

import java.util.List;

public interface Product360ImageViewContract$View extends BaseView<Product360ImageViewContract$Presenter> {

    void showInitialState();

    void showThumbnails(List<ImageAsset> thumbnails);

    void setLoading(boolean loading);

    void showError(int error);
}
