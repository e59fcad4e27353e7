/*
 * Fetches a content page for a modal view and shows either its text or an error message. The
 * constructor registers itself as the view's presenter, and start only turns loading on.
 * loadContent asks the NavCache for the page at the view's own URL, and the callback then updates
 * the view.
 */
package com.jd.vallario.ui.modal.presenters;

import com.jd.vallario.ui.modal.modalcontract.ModalPageContract$Presenter;
import com.jd.vallario.ui.modal.modalcontract.ModalPageContract$View;
import com.scotts.menswear.R;

import app.callback.ResultCallback;
import app.config.ContentPage;
import app.nav.NavCache;
import app.logging.NetworkStatus2;

public class ModalPagePresenter implements ModalPageContract$Presenter {

    private final ModalPageContract$View view;
    private final NavCache repository;

    public ModalPagePresenter(ModalPageContract$View view, NavCache repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setLoading(true);
    }

    @Override
    public void loadContent(NetworkStatus2 networkStatus) {

        repository.getInfoPage(networkStatus, getPageUrl(), new ResultCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage results) {

                String content = results.getContent();
                // A null body returns early, so the loading state stays on and nothing is shown.
                if (content == null) {
                    return;
                }

                // Replaces each backslash-apostrophe pair with a plain apostrophe, so it\'s
                // becomes it's.
                content = content.replace("\\'", "'");

                view.showContent(content);
                view.setLoading(false);
            }

            @Override
            public void onError(int errorCode) {

                // Every error code gives the same api_version_error text, and loading is turned
                // off.
                view.showError(view.getString(R.string.api_version_error));
                view.setLoading(false);
            }

        });
    }

    public String getPageUrl() {
        return view.getPageUrl();
    }
}
