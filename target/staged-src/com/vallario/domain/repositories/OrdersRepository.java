package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.order.Order;
import com.vallario.domain.entities.order.Orders;
import com.vallario.domain.entities.order.TrackingStatus;

import kotlin.coroutines.Continuation;

public interface OrdersRepository {
	Object getOrders(String customerId, Continuation<? super Result<Orders>> c);
	Object getOrderForCustomer(String orderId, String customerId, Continuation<? super Result<Order>> c);
	Object getOrderDetailsForGuest(String orderId, String orderLastName, String orderPostcode, Continuation<? super Result<Order>> c);
	Object getTrackingStatusForGuestOrder(String orderId, String orderLastName, String orderPostcode, Continuation<? super Result<TrackingStatus>> c);
	Object getTrackingStatusForCustomerOrder(String orderId, String customerId, Continuation<? super Result<TrackingStatus>> c);
	Object getOrdersDeliveredToStore(String customerId, String storeId, Continuation<? super Result<Orders>> c);

}
