/*
 * Presenter for the main look screen that asks a cached inspiration source for a board and reports
 * the outcome to its view. Each loadLook call turns the loading indicator on, then the callback
 * always turns it off before showing either the board or the error code. Only networkStatus and
 * cacheKey are passed to the source.
 */
package com.jd.vallario.ui.getthelook.main;

import app.callback.ResultCallback;
import app.inspiration.Board;
import app.inspiration.data.CachedInspirationSource;
import app.logging.NetworkStatus2;

public class GetTheLookMainPresenter implements GetTheLookMainContract$presenter {

    private GetTheLookMainContract$view view;
    private CachedInspirationSource lookService;

    public GetTheLookMainPresenter(GetTheLookMainContract$view view, CachedInspirationSource lookService) {
        this.view = view;
        this.lookService = lookService;
        // The presenter hands itself to the view at construction, so the view can call back only
        // after this constructor runs.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showScreen();
    }

    @Override
    public void loadLook(NetworkStatus2 networkStatus, String collection, String cacheKey, String url) {

        view.setLoading(true);
        lookService.loadInspirationCollection(networkStatus, cacheKey, new ResultCallback<Board>() {
            @Override
            public void onSuccess(Board result) {
                view.setLoading(false);
                view.showLook(result);
            }

            @Override
            public void onError(int code) {
                view.setLoading(false);
                view.showError(code);
            }
        });
    }

}
