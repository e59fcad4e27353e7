package com.jd.vallario.ui.productListing;

import com.jd.vallario.ui.BasePresenter;

public interface ProductListContract$Presenter extends BasePresenter {
}
