/*
 * View side of the modal page contract: shows content or error text, toggles loading, and supplies
 * the page URL and string resources.
 */
package com.jd.vallario.ui.modal.modalcontract;

import com.jd.vallario.ui.BaseView;

public interface ModalPageContract$View extends BaseView<ModalPageContract$Presenter> {

    void showContent(String content);

    void showError(String error);

    void setLoading(boolean isLoading);

    String getPageUrl();

    String getString(int resId);

}
