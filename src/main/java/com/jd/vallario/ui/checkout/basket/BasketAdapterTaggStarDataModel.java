/*
 * Looks up social-proof data for a basket row by its parent SKU.
 */
package com.jd.vallario.ui.checkout.basket;

import com.vallario.domain.entities.taggstar.SocialProofItem;

public interface BasketAdapterTaggStarDataModel {
    SocialProofItem getTaggStarData(String parentSKU);
}
