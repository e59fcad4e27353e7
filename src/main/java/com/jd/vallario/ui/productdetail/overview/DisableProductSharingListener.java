/*
 * Callback for switching product sharing off (true) or back on (false).
 */
package com.jd.vallario.ui.productdetail.overview;

public interface DisableProductSharingListener {
    public void setProductSharingDisabled(boolean disabled);
}
