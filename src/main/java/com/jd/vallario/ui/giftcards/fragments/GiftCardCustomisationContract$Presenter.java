/*
 * Presenter side of gift card customisation, using only start.
 */
package com.jd.vallario.ui.giftcards.fragments;

import com.jd.vallario.ui.BasePresenter;

public interface GiftCardCustomisationContract$Presenter extends BasePresenter {

}
