/*
 * Fetches orders, order lists and tracking statuses from a remote orders service and wraps every
 * outcome in a Result instead of letting failures escape. Each method switches to the injected
 * dispatcher, which defaults to Dispatchers.IO, and first checks connectivity, returning
 * NoNetworkException while offline. It then reads the store name from fasciaConfigRepository, and
 * the channel name as well for customer calls, and passes them to the matching service call. A
 * successful response with a body becomes Success; an empty body or an unsuccessful response
 * becomes a request-specific error. Any other exception is printed and replaced by
 * UnKnownException.
 */
package com.vallario.data.repositories.order

import com.vallario.data.api.services.OrdersService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.order.Order
import com.vallario.domain.entities.order.Orders
import com.vallario.domain.entities.order.TrackingStatus
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.order.FailedToGetOrders
import com.vallario.domain.exception.order.FailedToGetTrackingStatus
import com.vallario.domain.exception.order.UnableToFindOrder
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/***
 * API implementation of the OrdersDataSource interface
 *
 * @param [NetworkStatus] to check whether or not a network connection is present
 * @param [OrdersService] to fetch orders data
 */
class OrdersDataSourceDefault(private val fasciaConfigRepository: FasciaConfigRepository,
                              private val networkStatus: NetworkStatus,
                              private val ordersService: OrdersService,
                              private val dispatcher: CoroutineDispatcher = Dispatchers.IO): OrdersDataSource {

    /**
     * Keys of the query map built by both guest methods. The order id is sent twice: as its own
     * service argument and under ORDER_ID in the query.
     */
    companion object {
        /*Strings*/
        private const val ORDER_ID = "orderID"
        private const val EMAIL = "email"
        private const val POSTCODE = "postcode"
    }

    /**
     * Guests are identified by order id together with email and postcode rather than a customer
     * id, and no channel name is read on this path.
     */
    override suspend fun getOrderDetailsForGuest(
        orderId: String,
        email: String,
        postcode: String
    ): Result<Order> = withContext(dispatcher) {

        // The try also covers the connectivity check and the config reads, so an exception from
        // any of them is mapped to UnKnownException just like a failing service call.
        try {

            if(networkStatus.isOnline()){

                // A new map is built on each call, and each of the three keys is set exactly once,
                // so the service always receives three entries.
                val query = HashMap<String, String>()

                query[ORDER_ID] = orderId
                query[EMAIL] = email
                query[POSTCODE] = postcode

                val storeName = fasciaConfigRepository.getStoreName()

                val response = ordersService.getGuestOrder(storeName = storeName,
                    orderId = orderId,
                    query = query)

                if(response.isSuccessful){

                    // Returning from inside let exits the whole withContext block through its
                    // label, so the run branch after the elvis only executes when body() is null.
                    response.body()?.let {

                        return@withContext Result.Success(data = it)

                    } ?: run { return@withContext Result.Error(exception = UnableToFindOrder()) }

                } else{

                    // An unsuccessful response gives the same UnableToFindOrder as a successful
                    // response with no body, so callers cannot tell the two cases apart.
                    return@withContext Result.Error(exception = UnableToFindOrder())
                }

            } else{

                // While offline, the method returns before reading any config or calling the
                // service.
                return@withContext Result.Error(exception = NoNetworkException())
            }

        } catch (exception: Exception) {

            // Only the stack trace keeps the original exception; the returned UnKnownException
            // does not carry it.
            exception.printStackTrace()

            return@withContext Result.Error(exception = UnKnownException())
        }
    }

    /**
     * The customer path reads both the store name and the channel name and passes them to the
     * service, together with the customer id and the order id.
     */
    override suspend fun getOrderForCustomer(
        customerId: String,
        orderId: String
    ): Result<Order> = withContext(dispatcher) {

        try {

            if(networkStatus.isOnline()){

                val storeName = fasciaConfigRepository.getStoreName()

                val channel = fasciaConfigRepository.getChannelName()

                val response = ordersService.getOrderById(storeName = storeName,
                    customerId = customerId,
                    orderId = orderId,
                    channel = channel)

                if(response.isSuccessful){

                    response.body()?.let {

                        return@withContext Result.Success(data = it)

                    } ?: run { return@withContext Result.Error(exception = UnableToFindOrder()) }

                } else{

                    return@withContext Result.Error(exception = UnableToFindOrder())
                }

            } else{

                return@withContext Result.Error(exception = NoNetworkException())
            }

        } catch (exception: Exception) {

            exception.printStackTrace()

            return@withContext Result.Error(exception = UnKnownException())
        }
    }

    /**
     * List requests report FailedToGetOrders, not UnableToFindOrder, for an empty body and for an
     * unsuccessful response.
     */
    override suspend fun getOrders(customerId: String): Result<Orders> = withContext(dispatcher) {

        try {

            if(networkStatus.isOnline()){

                val storeName = fasciaConfigRepository.getStoreName()

                val channel = fasciaConfigRepository.getChannelName()

                val response = ordersService.getOrders(storeName = storeName,
                    customerId = customerId,
                    channel = channel)

                if(response.isSuccessful){

                    response.body()?.let {

                        return@withContext Result.Success(data = it)

                    } ?: run { return@withContext Result.Error(exception = FailedToGetOrders()) }

                } else{

                    return@withContext Result.Error(exception = FailedToGetOrders())
                }

            } else{

                return@withContext Result.Error(exception = NoNetworkException())
            }

        } catch (exception: Exception) {

            exception.printStackTrace()

            return@withContext Result.Error(exception = UnKnownException())
        }
    }

    /**
     * The store id is sent alongside the customer id, so the service receives both values in
     * addition to the store name and the channel.
     */
    override suspend fun getOrdersDeliveredToStore(
        customerId: String,
        storeId: String
    ): Result<Orders> = withContext(dispatcher) {

        try {

            if(networkStatus.isOnline()){

                val storeName = fasciaConfigRepository.getStoreName()

                val channel = fasciaConfigRepository.getChannelName()

                val response = ordersService.getOrdersDeliveredToStore(storeName = storeName,
                    customerId = customerId,
                    storeId = storeId,
                    channel = channel)

                if(response.isSuccessful){

                    response.body()?.let {

                        return@withContext Result.Success(data = it)

                    } ?: run { return@withContext Result.Error(exception = FailedToGetOrders()) }

                } else{

                    return@withContext Result.Error(exception = FailedToGetOrders())
                }

            } else{

                return@withContext Result.Error(exception = NoNetworkException())
            }

        } catch (exception: Exception) {

            exception.printStackTrace()

            return@withContext Result.Error(exception = UnKnownException())
        }
    }

    /**
     * The parameters come in the order orderId, customerId, which is the reverse of
     * getOrderForCustomer. The service call uses named arguments, so the values cannot be swapped
     * there, but callers that pass them by position must follow this order.
     */
    override suspend fun getTrackingStatusForCustomerOrder(
        orderId: String,
        customerId: String
    ): Result<TrackingStatus> =  withContext(dispatcher) {

        try {

            if(networkStatus.isOnline()){

                val storeName = fasciaConfigRepository.getStoreName()

                val channel = fasciaConfigRepository.getChannelName()

                val response = ordersService.getOrderTrackingStatus(storeName = storeName,
                    customerId = customerId,
                    orderId = orderId,
                    channel = channel)

                if(response.isSuccessful){

                    response.body()?.let {

                        // As in the other methods, the labelled return delivers the body unchanged
                        // as Success, and the run block only handles a null body.
                        return@withContext Result.Success(data = it)

                    } ?: run {

                        return@withContext Result.Error(exception = FailedToGetTrackingStatus())
                    }

                } else{

                    return@withContext Result.Error(exception = FailedToGetTrackingStatus())
                }

            } else{

                return@withContext Result.Error(exception = NoNetworkException())
            }

        } catch (exception: Exception) {

            exception.printStackTrace()

            return@withContext Result.Error(exception = UnKnownException())
        }
    }

    /**
     * Here the try sits inside the connectivity branch rather than around it.
     */
    override suspend fun getTrackingStatusForGuestOrder(
        orderId: String,
        email: String,
        postcode: String
    ): Result<TrackingStatus> = withContext(dispatcher) {

        // An exception thrown by isOnline() is not caught in this method and reaches the caller.
        // In every other method it would become UnKnownException.
        if(networkStatus.isOnline()){

            try {

                // This builds the same three-key query as getOrderDetailsForGuest, using the same
                // companion constants.
                val query = HashMap<String, String>()

                query[ORDER_ID] = orderId
                query[EMAIL] = email
                query[POSTCODE] = postcode

                val storeName = fasciaConfigRepository.getStoreName()

                val response = ordersService.getGuestOrderTrackingStatus(storeName = storeName,
                    orderId = orderId,
                    query = query)

                if(response.isSuccessful){

                    response.body()?.let {

                        return@withContext Result.Success(data = it)

                    } ?: run {

                        return@withContext Result.Error(exception = FailedToGetTrackingStatus())
                    }

                } else{

                    return@withContext Result.Error(exception = FailedToGetTrackingStatus())
                }

            } catch (exception: Exception) {

                exception.printStackTrace()

                // Any exception from the config read, the service call or the map building ends up
                // here as UnKnownException.
                return@withContext Result.Error(exception = UnKnownException())
            }

        } else return@withContext Result.Error(exception = NoNetworkException())
    }
}
