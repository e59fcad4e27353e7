/*
 * Serves a list of thumbnail URLs to the strip and tracks which index is selected. loadThumbnails
 * checks the model and either asks the view to set up its adapter or reports one of the ErrorCode
 * values. The adapter then pulls the count, the URLs and the selection from here. Selection
 * changes are reported to the view with both the old and the new index.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import java.util.List;

public class ThumbnailIndicatorPresenter implements ThumbnailIndicatorContract$Presenter {

    private final ThumbnailIndicatorModel model;
    private final ThumbnailIndicatorContract$View view;
    /**
     * -1 means nothing is selected, and in that case the adapter hides every indicator.
     */
    private int selectedPosition = -1;

    public ThumbnailIndicatorPresenter(ThumbnailIndicatorContract$View view, ThumbnailIndicatorModel model){
        this.model = model;
        this.view = view;
    }

    @Override
    public void start() {
        loadThumbnails();
    }

    @Override
    public void loadThumbnails() {
        // A null model gives MODEL_NOT_SET, and a null or empty list gives
        // NO_THUMBNAILS_TO_RENDER.
        if(model != null){
            final List<String> thumbnailUrls = model.getThumbnails();
            if(thumbnailUrls != null && thumbnailUrls.size() > 0){
                view.setupAdapter();
            } else {
                view.showRenderError(ThumbnailIndicatorPresenter.ErrorCode.NO_THUMBNAILS_TO_RENDER);
            }
        } else {
            view.showRenderError(ThumbnailIndicatorPresenter.ErrorCode.MODEL_NOT_SET);
        }
    }

    @Override
    public void onThumbnailClick(int index) {
        view.notifyThumbnailClicked(index);
    }

    @Override
    public String getThumbnailUrl(int index) {
        if(model != null && model.getThumbnails() != null){
            // An index past the end, or a missing model or list, gives null.
            if(index < model.getThumbnails().size()){
                return model.getThumbnails().get(index);
            }
        }
        return null;
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void setSelectedPosition(int position) {
        // Reselecting the current index does nothing; otherwise selecting 1 and then 3, for
        // example, calls updateSelection(1, 3).
        if(selectedPosition != position){
            int previousPosition = selectedPosition;
            selectedPosition = position;
           view.updateSelection(previousPosition, selectedPosition);
        }
    }

    @Override
    public int getThumbnailCount() {
        if(model != null && model.getThumbnails() != null){
            return model.getThumbnails().size();
        }
        return 0;
    }

    public enum ErrorCode {
        MODEL_NOT_SET("Model is not set to presenter"),
        NO_THUMBNAILS_TO_RENDER("Thumbnail list is empty");

        private final String message;

        ErrorCode(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }
}
