/*
 * Enumerates the two visibility modes, NONE and POPUP, as fixed constants.
 */
package com.jd.vallario.ui.checkout.basket;

public enum FullfillmentVisibilityMode {
    NONE,
    POPUP;
}
