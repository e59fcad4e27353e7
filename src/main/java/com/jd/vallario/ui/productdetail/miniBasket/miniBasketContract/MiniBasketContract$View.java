/*
 * Lets the presenter push a subtotal string, already formatted, back to the mini basket view.
 */
package com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract;

import com.jd.vallario.ui.BaseView;

public interface MiniBasketContract$View extends BaseView<MiniBasketContract$Presenter> {

    void showBasketSubtotal(String formattedSubTotal);

}
