/*
 * Holds the list of thumbnail URLs as given, keeping the caller's reference, so later changes to
 * that list show through.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import java.util.List;

public class ThumbnailIndicatorModel {

    private final List<String> thumbnails;

    public ThumbnailIndicatorModel(List<String> thumbList){
        this.thumbnails = thumbList;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }
}
