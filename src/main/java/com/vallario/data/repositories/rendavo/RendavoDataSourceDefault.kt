/*
 * Sends recommendation, impression and tracking events to the Rendavo service and wraps each reply
 * in a Result. Recommendation and impression calls build a RendavoRequestPayload from RendavoEvent
 * builders and post it with sendRendavoEvent. The three tracking calls fill plain Event objects
 * and go through sendRendavoTrackingEvent, which posts a RendavoRequest with getDecisionRequest.
 * Every public method switches to the injected dispatcher and checks isOnline before anything
 * else: offline gives NoNetworkException, and a thrown exception gives UnKnownException. The
 * Rendavo URL and channel id are read from fasciaConfigRepository on every request, not cached.
 */
package com.vallario.data.repositories.rendavo

import com.vallario.data.api.services.RendavoService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.rendavo.CartLine
import com.vallario.domain.entities.rendavo.EndCapImpression
import com.vallario.domain.entities.rendavo.Event
import com.vallario.domain.entities.rendavo.RendavoEvent
import com.vallario.domain.entities.rendavo.RendavoEventType
import com.vallario.domain.entities.rendavo.RendavoPageType
import com.vallario.domain.entities.rendavo.RendavoProduct
import com.vallario.domain.entities.rendavo.RendavoRequest
import com.vallario.domain.entities.rendavo.RendavoRequestPayload
import com.vallario.domain.entities.rendavo.RendavoResponse
import com.vallario.domain.entities.rendavo.RendavoUrl
import com.vallario.domain.entities.rendavo.Product
import com.vallario.domain.entities.rendavo.PurchaseLine
import com.vallario.domain.exception.ErrorInRendavoTracking
import com.vallario.domain.exception.FailedToFetchRecommendations
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.NoRecommendations
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.FasciaConfigRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * Holds no mutable state of its own, so concurrent calls share only the injected collaborators;
 * the dispatcher defaults to Dispatchers.IO, and a caller can pass another one to control where
 * the network work runs.
 */
internal class RendavoDataSourceDefault(private val networkStatus: NetworkStatus,private val fasciaConfigRepository: FasciaConfigRepository,private val rendavoService: RendavoService,private val dispatcher: CoroutineDispatcher = Dispatchers.IO) :
    RendavoDataSource {


    companion object {

        // Rendavo Tracking Events
        private const val IP_ADDRESS_EVENT = "rendavo:context:IpAddress"
        private const val USER_AGENT_EVENT = "rendavo:context:UserAgent"
        private const val PAGE_VIEW_EVENT = "rendavo:context:PageView"
        private const val DECISION_REQUEST_EVENT = "rendavo:decision:DecisionRequest"
        /**
         * Event type string that productViewed puts on its single Event.
         */
        private const val PRODUCT_DETAIL_VIEW_EVENT = "rendavo:context:ProductDetailView"


        /**
         * Request id for the decision event in the PDP payload; the basket payload passes the same
         * value as a literal, so changing this constant does not change the basket request.
         */
        private const val DECISION_REQUEST_ID = "0001"
        private const val PAGE_TYPE_BANNER = "banner"
        private const val CAROUSEL_REQUEST_ID = "0001"
        private const val TYPE_CAROUSEL = "CAROUSEL"
        private const val HOME_PAGE_TITLE = "Home"
        /**
         * Event type string that trackAddToCart puts on its single Event.
         */
        private const val ADD_TO_CART_EVENT = "rendavo:context:Cart"
        /**
         * Event type string that trackOrder puts on its single Event, along with the order id and
         * purchase lines.
         */
        private const val PURCHASE_EVENT = "rendavo:context:Purchase"
        /**
         * Action id placed on the single EndCapImpression that logRecommendedProductImpression
         * sends.
         */
        private const val END_CAP_IMPRESSIONS_ACTION_ID = "1001"


    }

    /**
     * Send Rendavo Tracking Event.
     *
     * @param deviceId Device Id of the logged in user.
     * @param events The list of events to send along with the request.
     *
     * @return RendavoResponse Response from Rendavo.
     */
    private suspend fun sendRendavoTrackingEvent(deviceId: String, events: List<Event>): Result<RendavoResponse> {
        // Has no try block of its own, so an exception from getDecisionRequest reaches the
        // caller's catch and becomes UnKnownException there. Callers pass their userId as
        // deviceId.
        val rendavoRequest = RendavoRequest()
        rendavoRequest.deviceId = deviceId
        rendavoRequest.channel = fasciaConfigRepository.rendavoChannelId
        rendavoRequest.events = events

        val response = rendavoService.getDecisionRequest(fasciaConfigRepository.rendavoUrl, rendavoRequest)

        if (response.isSuccessful) {
            // A successful status with a null body yields the same ErrorInRendavoTracking as a
            // failed status, so the caller cannot tell the two apart.
            response.body()?.let {
                return Result.Success(it)
            } ?: return Result.Error(ErrorInRendavoTracking())
        } else {
            return Result.Error(ErrorInRendavoTracking())
        }

    }

    /**
     * Get recommended products based on the user id from the Rendavo.
     * @param userId The user id of the logged in user.
     * @return Recommended products information.
     */
    override suspend fun getBasketRecommendProducts(userId: String,userAgent: String): Result<RendavoResponse> =
        withContext(dispatcher) {
            // run makes isOnline callable without a receiver; the offline branch returns before
            // any payload is built or request sent.
            networkStatus.run {
                if (isOnline()) {
                    try {
                        // Maps results in three ways: a 2xx status with a body gives Success, a
                        // 2xx status with a null body gives NoRecommendations, and any other
                        // status gives FailedToFetchRecommendations.
                        val response = rendavoService.sendRendavoEvent(fasciaConfigRepository.rendavoUrl,getPayloadForBasket(userId,userAgent))
                        if (response.isSuccessful) {
                            response.body()?.let {
                                Result.Success(it)
                            } ?: return@withContext Result.Error(NoRecommendations())
                        } else {
                            Result.Error(FailedToFetchRecommendations())
                        }
                    } catch (e: Exception) {
                        // Catches failures from both payload building and the network call, prints
                        // the stack trace and returns UnKnownException instead of throwing.
                        e.printStackTrace()
                        return@withContext Result.Error(UnKnownException())
                    }
                } else {
                    Result.Error(NoNetworkException())
                }
            }
        }

    /**
     * Get recommended products based on the user id from the Rendavo.
     * @param userId The user id of the logged in user.
     * @param plu The plu of the product.
     * @return Recommended products information.
     */
    override suspend fun getPDPRecommendedProducts(
        userId: String, plu: String,userAgent: String
    ): Result<RendavoResponse> = withContext(dispatcher) {
        networkStatus.run {
            if (isOnline()) {
                try {
                    // Uses the same response mapping as the basket call; only the payload differs.
                    val response = rendavoService.sendRendavoEvent(fasciaConfigRepository.rendavoUrl,getPayloadForPDP(userId,plu,userAgent))
                    if (response.isSuccessful) {
                        response.body()?.let {
                            Result.Success(it)
                        } ?: return@withContext Result.Error(NoRecommendations())
                    } else {
                        Result.Error(FailedToFetchRecommendations())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext Result.Error(UnKnownException())
                }
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }

    /**
     * Builds three events in this order: a DecisionRequest with id "0001" and reporting off, a
     * basket PageView, and the UserAgent. The channel id is read from config each time.
     */
    private fun getPayloadForBasket(userId: String,userAgent: String): RendavoRequestPayload {

        val events: MutableList<RendavoEvent> = mutableListOf()

        events.add(
            RendavoEvent.Builder().addEventType(RendavoEventType.DecisionRequest)
                .addRequestId("0001").addIncludeReporting(false).build())

        events.add(
            RendavoEvent.Builder().addEventType(RendavoEventType.PageView)
                .addPageType(RendavoPageType.basket).addUrl(RendavoUrl.basket).build())

        events.add(
            RendavoEvent.Builder().addEventType(RendavoEventType.UserAgent).addUserAgent(userAgent).build()
        )

        return RendavoRequestPayload(userId,events,fasciaConfigRepository.rendavoChannelId)
    }

    /**
     * Builds four events in this order: a ProductDetailView with a one-item product list holding
     * the plu, a PDP PageView, a DecisionRequest with reporting off, and the UserAgent. Unlike the
     * basket payload, the decision request comes after the page context here.
     */
    private fun getPayloadForPDP(userId: String,plu: String,userAgent: String): RendavoRequestPayload {

        val events: MutableList<RendavoEvent> = mutableListOf()


        val products = mutableListOf<RendavoProduct>()
        products.add(RendavoProduct(plu))
        events.add(
            RendavoEvent.Builder().addEventType(RendavoEventType.ProductDetailView).addProducts(products).build())

        events.add(
            RendavoEvent.Builder().addEventType(RendavoEventType.PageView)
                .addPageType(RendavoPageType.PDP).addUrl(RendavoUrl.PDP).build())

        events.add(
            RendavoEvent.Builder().addEventType(RendavoEventType.DecisionRequest)
                .addRequestId(DECISION_REQUEST_ID).addIncludeReporting(false).build())


        events.add(
            RendavoEvent.Builder().addEventType(RendavoEventType.UserAgent).addUserAgent(userAgent).build()
        )

        return RendavoRequestPayload(userId,events,fasciaConfigRepository.rendavoChannelId)
    }




    /**
     * Wraps the whole productList in one EndCapImpression, so three products give one event with
     * one impression listing all three. On success it returns true and discards the body. A null
     * body still maps to NoRecommendations, and a failed status maps to
     * FailedToFetchRecommendations, as in the recommendation calls.
     */
    override suspend fun logRecommendedProductImpression(productList: List<Product>,userId: String): Result<Boolean>  = withContext(dispatcher) {

        networkStatus.run {
            if (isOnline()) {
                try {
                    val events: MutableList<RendavoEvent> = mutableListOf()

                    val endCapImpressionList: MutableList<EndCapImpression> = mutableListOf()
                    // The list is passed to EndCapImpression as received; an empty productList
                    // still sends one impression event.
                    endCapImpressionList.add(EndCapImpression(END_CAP_IMPRESSIONS_ACTION_ID, productList))

                    events.add(
                        RendavoEvent.Builder().addEventType(RendavoEventType.EndCapImpressions)
                            .addEndCapImpressions(endCapImpressionList)
                            .build()
                    )


                    val rendavoRequestPayLoad = RendavoRequestPayload(
                        userId,
                        events,
                        fasciaConfigRepository.rendavoChannelId)
                    val response = rendavoService.sendRendavoEvent(fasciaConfigRepository.rendavoUrl,
                        rendavoRequestPayLoad)
                    if (response.isSuccessful) {
                        response.body()?.let {
                            Result.Success(true)
                        } ?: return@withContext Result.Error(NoRecommendations())

                    } else {
                        Result.Error(FailedToFetchRecommendations())
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext Result.Error(UnKnownException())
                }
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }



    /**
     * Track Product Viewed.
     *
     * @param plu The plu of the product.
     * @param userId The user id of the logged in user.
     */
    override suspend fun productViewed(plu: String,userId: String): Result<RendavoResponse> = withContext(dispatcher) {
        networkStatus.run {
            if (isOnline()) {
                try {
                    val events: MutableList<Event> = mutableListOf()

                    val productDetailViewEvent = Event()
                    productDetailViewEvent.eventType = PRODUCT_DETAIL_VIEW_EVENT

                    val products = mutableListOf<Product>()
                    products.add(Product(plu))
                    productDetailViewEvent.products = products
                    events.add(productDetailViewEvent)

                    sendRendavoTrackingEvent(userId, events)

                } catch(e: Exception) {
                    e.printStackTrace()
                    return@withContext Result.Error(UnKnownException())
                }
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }

    /**
     * Track Add to Cart.
     *
     * @param userId The user id of the logged in user.
     * @param sku The sku of the product.
     * @param quantity The quantity of the products.
     * @param price The price of the product.
     * @param currency The currency of the price.
     */
    override suspend fun trackAddToCart(userId: String,sku: String,quantity: String,price: String,currency: String): Result<RendavoResponse> = withContext(dispatcher) {
        networkStatus.run {
            if (isOnline()) {
                try {
                    val events: MutableList<Event> = mutableListOf()

                    val cartEvent = Event()
                    cartEvent.eventType = ADD_TO_CART_EVENT

                    val cartLines = mutableListOf<CartLine>()
                    val cartLine = CartLine()
                    // The incoming sku is stored as pid and the line's sku field is set to an
                    // empty string.
                    cartLine.pid = sku
                    cartLine.sku = ""
                    // Price and currency are forwarded unchanged as strings; no parsing or
                    // formatting is applied.
                    cartLine.value = price
                    // Quantity must be an integer string: "3" gives 3, but "2.5" or "" throws
                    // NumberFormatException, which the catch below turns into UnKnownException
                    // without sending anything.
                    cartLine.quantity = quantity.toInt()
                    cartLine.currency = currency
                    cartLines.add(cartLine)

                    cartEvent.cartLines = cartLines
                    events.add(cartEvent)

                    // The cart event carries exactly one CartLine, so each call reports a single
                    // item.
                    sendRendavoTrackingEvent(userId, events)
                } catch (e:Exception) {
                    e.printStackTrace()
                    return@withContext Result.Error(UnKnownException())
                }
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }

    /**
     * Track Order.
     *
     * @param orderId The order id of the transaction.
     * @param userId The user id of the logged in user.
     * @param purchaseLines List of the product purchased.
     */
    override suspend fun trackOrder(orderId: String,userId: String,purchaseLines: List<PurchaseLine>): Result<RendavoResponse> = withContext(dispatcher) {
        // Sends one purchase Event with orderId as purchaseId and purchaseLines attached as given;
        // an empty list is not rejected and is sent as is.
        networkStatus.run {
            if (isOnline()) {
                try {
                    val events: MutableList<Event> = mutableListOf()

                    val purchaseEvent = Event()
                    purchaseEvent.eventType = PURCHASE_EVENT
                    purchaseEvent.purchaseId = orderId
                    purchaseEvent.purchaseLines = purchaseLines
                    events.add(purchaseEvent)

                    sendRendavoTrackingEvent(userId, events)
                } catch (e:Exception) {
                    e.printStackTrace()
                    return@withContext Result.Error(UnKnownException())
                }
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }


}
