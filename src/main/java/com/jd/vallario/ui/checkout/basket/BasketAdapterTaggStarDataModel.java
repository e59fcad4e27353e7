package com.jd.vallario.ui.checkout.basket;

import app.tracking.SocialProofItem;

public interface BasketAdapterTaggStarDataModel {
    SocialProofItem getTaggStarData(String parentSKU);
}
