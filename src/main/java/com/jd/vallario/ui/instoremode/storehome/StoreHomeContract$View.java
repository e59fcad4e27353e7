/*
 * View contract for the in-store home screen, driven by its presenter. It covers loading and
 * empty-state toggles, the heading, store name, address, phone, opening hours and full details,
 * and a store list typed as TryonRequest. It also covers result counts and titles given as
 * resource ids, an order count, and plain or resource-id messages.
 */
package com.jd.vallario.ui.instoremode.storehome;

import com.jd.vallario.ui.BaseView;

import app.tryon.TryonRequest;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

public interface StoreHomeContract$View extends BaseView<StoreHomeContract$Presenter> {

    void setLoading(boolean dialogIsVisible);

    void showHeading(String heading);

    void showStores(List<? extends TryonRequest> stores);

    void showStoreInfo(String storeName, String storeAddress);

    void showStoreName(String storeName);

    void showAddress(String address);

    void showPhone(String phone);

    void showOpeningHours(StoreDetails store);

    void showMessage(String message);

    void showErrorRes(int errorMessage);

    void showStoreDetails(StoreDetails store);

    void showCountRes(int resultCount);

    void showEmptyState();

    void hideEmptyState();

    void showTitleRes(int titleResId);

    void showOrderCount(int orderCount);
}
