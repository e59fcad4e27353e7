/*
 * Fetches a content page through the navigation cache and pushes the result into the info view.
 * The constructor registers itself on the view. setContentKey should come before loadInfo, because
 * the key is read when the request is sent. Progress is shown before the request and hidden on
 * both success and error.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage;

import app.logging.NetworkStatus2;

import app.nav.NavCache;

import app.callback.ResultCallback;

import app.config.ContentPage;

public class JDXUnlimitedInfoPresenter implements JDXUnlimitedInfoContract$Presenter{

    private JDXUnlimitedInfoContract$View view;
    private NavCache repository;
    private String contentKey;

    JDXUnlimitedInfoPresenter(JDXUnlimitedInfoContract$View view, NavCache repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void loadInfo(NetworkStatus2 checker) {
        view.showProgress(true);
        repository.getInfoPage(checker, contentKey, new ResultCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage contentPage) {
                String content = contentPage.getContent();
                // A null content shows nothing new but still hides progress.
                if(content != null) {
                    // Turns each backslash-apostrophe pair into a plain apostrophe, e.g. it\'s
                    // becomes it's.
                    content = content.replace("\\'", "'");
                    view.showContent(content);
                }
                view.showProgress(false);
            }

            @Override
            public void onError(int errorCode) {
                view.showProgress(false);
                // The false argument is passed through unchanged, and no error code reaches the
                // view.
                view.showError(false);
            }
        });
    }

    @Override
    public void setContentKey(String key) {
        contentKey = key;
    }
}
