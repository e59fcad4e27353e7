/*
 * Presenter operations for the order detail screen: loading one order's details with an access
 * token, a localCache flag and the customer's email, refreshing, cancelling, and requesting
 * delivery tracking by email or mobile.
 */
package com.jd.vallario.ui.orders.orderdetails;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.logging.NetworkStatus2;

public interface OrderDetailContractV2$Presenter extends BasePresenter {

    void loadOrderDetail(Context context, NetworkStatus2 networkStatus, String accessToken, boolean localCache, String customerEmail);

    void onRefresh();

    void onCancelOrder();

    void trackOrderDelivery(Context context, NetworkStatus2 networkStatus, String accessToken, String email, String mobile);
}
