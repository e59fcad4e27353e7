package com.vallario.data.repositories.order

import com.vallario.domain.common.Result
import com.vallario.domain.entities.order.Order
import com.vallario.domain.entities.order.Orders
import com.vallario.domain.entities.order.TrackingStatus
import com.vallario.domain.repositories.OrdersRepository

/***
 * DEFAULT IMPLEMENTATION OF [OrdersRepository]
 *
 * @param [OrdersDataSource] data source the calls are delegated to
 */
class OrdersRepositoryDefault(private val ordersDataSource: OrdersDataSource): OrdersRepository {

    /**
     * get order details for a guest
     *
     * @param orderId [String] order id to search by
     * @param email [String] the email address the order was made with
     * @param postcode [String] the postcode the order was made with
     *
     * @return [Result] Result.Success containing [Order], Result.Error containing [Exception]
     */
    override suspend fun getOrderDetailsForGuest(
        orderId: String,
        email: String,
        postcode: String
    ): Result<Order> = ordersDataSource.getOrderDetailsForGuest(orderId, email, postcode)

    /**
     * get order details for a customer
     *
     * @param customerId [String] customerId to search by
     * @param orderId [String] orderId to search by
     *
     * @return [Result] Result.Success containing [Order], Result.Error containing [Exception]
     */
    override suspend fun getOrderForCustomer(customerId: String, orderId: String): Result<Order> = ordersDataSource.getOrderForCustomer(customerId, orderId)

    /**
     * get order list for a customer
     *
     * @param customerId [String] customerId to search by
     *
     * @return [Result] Result.Success containing [Orders], Result.Error containing [Exception]
     */
    override suspend fun getOrders(customerId: String): Result<Orders> = ordersDataSource.getOrders(customerId)

    /**
     * get order list for a customer filtered by store id
     *
     * @param customerId [String] customerId to search by
     * @param storeId [String] storeID to search by
     *
     * @return [Result] Result.Success containing [Orders], Result.Error containing [Exception]
     */
    override suspend fun getOrdersDeliveredToStore(
        customerId: String,
        storeId: String
    ): Result<Orders> = ordersDataSource.getOrdersDeliveredToStore(customerId, storeId)

    /**
     * get current tracking status information for a customers order
     *
     * @param orderId [String] order number to search by
     * @param customerId [String] customer id to search by
     *
     * @return [Result] Result.Success containing [TrackingStatus], Result.Error containing [Exception]
     */
    override suspend fun getTrackingStatusForCustomerOrder(
        orderId: String,
        customerId: String
    ): Result<TrackingStatus> = ordersDataSource.getTrackingStatusForCustomerOrder(orderId, customerId)

    /**
     * get current tracking status information for a guests order
     *
     * @param orderId [String] order number to search by
     * @param email [String] email address to search by
     * @param postcode [String] postcode to search by
     *
     * @return [Result] Result.Success containing [TrackingStatus], Result.Error containing [Exception]
     */
    override suspend fun getTrackingStatusForGuestOrder(
        orderId: String,
        email: String,
        postcode: String
    ): Result<TrackingStatus> {

        // Every method in this class passes straight through to the data source with no caching,
        // retry or mapping. Callers get its Result unchanged, including NoNetworkException,
        // FailedToGetTrackingStatus and UnKnownException. Arguments are positional and all
        // Strings, so swapping email and postcode would still compile.
        return ordersDataSource.getTrackingStatusForGuestOrder(orderId,
            email,
            postcode)
    }
}
