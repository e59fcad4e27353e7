/*
 * Declares suspending order lookups that return Result-wrapped orders or tracking status, using
 * Kotlin's compiled suspend form of an Object return plus a Continuation.
 */
package com.vallario.data.repositories.order;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.order.Order;
import com.vallario.domain.entities.order.Orders;
import com.vallario.domain.entities.order.TrackingStatus;

import kotlin.coroutines.Continuation;

public interface OrdersDataSource {
    /**
     * Guest lookups take three strings where the customer lookups take two, as
     * getTrackingStatusForGuestOrder also shows.
     */
    Object getOrderDetailsForGuest(String str, String str2, String str3, Continuation<? super Result<Order>> continuation);

    Object getOrderForCustomer(String str, String str2, Continuation<? super Result<Order>> continuation);

    Object getOrders(String str, Continuation<? super Result<Orders>> continuation);

    Object getOrdersDeliveredToStore(String str, String str2, Continuation<? super Result<Orders>> continuation);

    Object getTrackingStatusForCustomerOrder(String str, String str2, Continuation<? super Result<TrackingStatus>> continuation);

    Object getTrackingStatusForGuestOrder(String str, String str2, String str3, Continuation<? super Result<TrackingStatus>> continuation);
}
