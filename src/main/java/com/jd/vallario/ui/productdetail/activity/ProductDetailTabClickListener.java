/*
 * Nests a two-value enum, INSTORE or ONLINE, in an otherwise empty interface.
 */
package com.jd.vallario.ui.productdetail.activity;

public interface ProductDetailTabClickListener {
    enum SizesSelected {
        INSTORE,
        ONLINE
    }
}
