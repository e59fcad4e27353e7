/*
 * Declares what the social wall presenter drives on screen: chapter lists, loading and refreshing
 * indicators, errors, filter choices passed as parallel arrays, chapter details with a cart, and
 * opening search or product screens.
 */
package com.jd.vallario.ui.socialwall;

import com.jd.vallario.ui.BaseView;
import com.vallario.domain.entities.socialwall.Chapter;

import java.util.List;

import cart.model.Cart2;

import app.product.model.Product2;

public interface SocialWallContract$View extends BaseView<SocialWallContract$Presenter>  {
    String getString(int i);
    void openProduct(String str);
    void openSearch(String target, String filters);
    void setLoading(boolean z);
    void setRefreshing(boolean z);
    void showChapterDetails(Product2 product2, Cart2 cart2);
    void showChapters(List<Chapter> list);
    void showError(String str);
    void showFilters(String[] names, boolean[] inStock, String[] skus, Product2 product2);
}
