/*
 * Presenter side of the main look screen, loading a look collection.
 */
package com.jd.vallario.ui.getthelook.main;

import app.logging.NetworkStatus2;

import com.jd.vallario.ui.BasePresenter;

public interface GetTheLookMainContract$presenter extends BasePresenter {
    void loadLook(NetworkStatus2 networkStatus, String collectionId, String cacheKey, String url);
}
