/*
 * Presenter side of the gift card balance screen, using only start.
 */
package com.jd.vallario.ui.giftcards.fragments;

import com.jd.vallario.ui.BasePresenter;

public interface GiftCardBalanceContract$Presenter extends BasePresenter {
}
