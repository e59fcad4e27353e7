/*
 * Presenter side of the modal page contract, loading content for a network status.
 */
package com.jd.vallario.ui.modal.modalcontract;

import com.jd.vallario.ui.BasePresenter;

import app.logging.NetworkStatus2;

public interface ModalPageContract$Presenter extends BasePresenter {

    void loadContent(NetworkStatus2 networkStatus);

}
