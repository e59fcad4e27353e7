/*
 * Declares the Retrofit calls used to pay for a cart, each a suspend function returning the raw
 * Response so the caller reads the status and error body itself. Every call takes the store name
 * in the path and the channel as a query parameter. Calls that start a payment or read cart-level
 * data are addressed under carts/{cartId}, and calls that finish, verify or look up an existing
 * payment under payments/{paymentId} or PayPalPayments/{paymentId}. Several providers share one
 * init path and one process path and differ only in body and response types.
 */
package com.vallario.data.api.services

import com.vallario.domain.entities.payment.PaymentMethod
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPayload
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPaymentResponse
import com.vallario.domain.entities.payment.clearpayexpress.ClearPayExpressInitResponse
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressInitRequestBody
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressProcessRequestBody
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressVerifyRequestBody
import com.vallario.domain.entities.payment.googlepay.GooglePayPaymentPayload
import com.vallario.domain.entities.payment.googlepay.GooglePayTransactionResponse
import com.vallario.domain.entities.payment.hoolah.HoolahInitResponse
import com.vallario.domain.entities.payment.hoolah.HoolahPaymentRequestBody
import com.vallario.domain.entities.payment.hosted.HostedPaymentResponse
import com.vallario.domain.entities.payment.hosted.HostedPaymentResultBody
import com.vallario.domain.entities.payment.hosted.HostedPaymentSavedCardRequestBody
import com.vallario.domain.entities.payment.hosted.HostedPaymentsRequestBody
import com.vallario.domain.entities.payment.hosted.PaymentResult
import com.vallario.domain.entities.payment.hosted.ProcessPaymentRequestBody
import com.vallario.domain.entities.payment.ideal.CompleteIdealPaymentPayload
import com.vallario.domain.entities.payment.ideal.IdealInitPaymentResponse
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers
import com.vallario.domain.entities.payment.ideal.InitIdealPayPayload
import com.vallario.domain.entities.payment.klarna.KlarnaCompletePaymentBody
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentBody
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentResponse
import com.vallario.domain.entities.payment.laybuy.LaybuyCompleteRequestBody
import com.vallario.domain.entities.payment.laybuy.LaybuyInitRequestBody
import com.vallario.domain.entities.payment.laybuy.LaybuyInitResponse
import com.vallario.domain.entities.payment.paypal.PayPalCompletePayload
import com.vallario.domain.entities.payment.paypal.Paypal
import com.vallario.domain.entities.payment.paypal.PaypalPayLoad
import com.vallario.domain.entities.payment.rely.RelyPaymentInitResponse
import com.vallario.domain.entities.payment.rely.RelyPaymentRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Mesh commerce payments of a cart (endpoints as in the SDK's CartPaymentService). Where a call works on a payment
 * rather than a cart, the payment id travels in [cartId] (the data source's naming).
 */
interface PaymentService {

    /**
     * Afterpay completes on its own completeAfterpayPayment path rather than the shared process
     * path, and sends the same AfterPayInitPayload type as initAfterPayPayment.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/completeAfterpayPayment")
    suspend fun completeAfterpayPayment(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body afterPayInitPayload: AfterPayInitPayload
    ): Response<PaymentResult>

    /**
     * This and the Hoolah, iDEAL, Laybuy and processPayment calls POST to the same
     * payments/{paymentId}/process path; only the body type differs.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    suspend fun completeClearPayExpressPayment(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: ClearpayExpressProcessRequestBody
    ): Response<PaymentResult>

    /**
     * With the same path and the same ProcessPaymentRequestBody type, this call builds the same
     * request as processPayment for the same arguments.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    suspend fun completeHoolahPayment(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: ProcessPaymentRequestBody
    ): Response<PaymentResult>

    @POST("/stores/{storeName}/payments/{paymentId}/process")
    suspend fun completeIdealPayment(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: CompleteIdealPaymentPayload
    ): Response<PaymentResult>

    /**
     * Klarna, like Afterpay, has dedicated init and complete paths instead of initPayment and
     * process.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/completeKlarnaPayment")
    suspend fun completeKlarnaPayment(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: KlarnaCompletePaymentBody
    ): Response<PaymentResult>

    @POST("/stores/{storeName}/payments/{paymentId}/process")
    suspend fun completeLaybuyPayment(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: LaybuyCompleteRequestBody
    ): Response<PaymentResult>

    /**
     * Sent with no body, so the cart id and channel alone make up the request.
     */
    @POST("/stores/{storeName}/carts/{cartId}/giftCardPayments")
    suspend fun completePaymentWithGiftCard(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String
    ): Response<PaymentResult>

    /**
     * PayPal completes with a PUT under PayPalPayments, not under payments, and gets back a
     * PaymentResult.
     */
    @PUT("/stores/{storeName}/PayPalPayments/{paymentId}/complete")
    suspend fun completePaypalExpress(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: PayPalCompletePayload
    ): Response<PaymentResult>

    /**
     * A POST so it can carry the HostedPaymentResultBody; getPaymentDetails is the bodiless GET on
     * the same payment.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/hostedpaymentresult")
    suspend fun getHostedPaymentResult(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body hostedPaymentResultBody: HostedPaymentResultBody
    ): Response<PaymentResult>

    /**
     * The issuer list is asked for per cart, with the IDEAL method fixed in the path.
     */
    @GET("/stores/{storeName}/carts/{cartId}/paymentIssuers/IDEAL")
    suspend fun getIdealPaymentIssuersList(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String
    ): Response<IdealPaymentIssuers>

    /**
     * A plain GET on the payment, read into the same PaymentResult type as the completing calls.
     */
    @GET("/stores/{storeName}/payments/{paymentId}")
    suspend fun getPaymentDetails(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String
    ): Response<PaymentResult>

    /**
     * The list is declared mutable, so a caller may filter or reorder it in place.
     */
    @GET("/stores/{storeName}/carts/{cartId}/paymentmethods")
    suspend fun getPaymentMethodsForCart(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String
    ): Response<MutableList<PaymentMethod>>

    /**
     * Shares the PUT path and body type of completePaypalExpress; it adds the integer query
     * parameter and reads the reply as a HostedPaymentResponse instead of a PaymentResult.
     */
    @PUT("/stores/{storeName}/PayPalPayments/{paymentId}")
    suspend fun getPaypalConfirmation(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Query("PayPalCartConfirmationBeforeCature") paypalType: Int,
        @Body body: PayPalCompletePayload
    ): Response<HostedPaymentResponse>

    /**
     * Afterpay starts on its own initAfterpayPayment path, sending the same payload type it later
     * completes with.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initAfterpayPayment")
    suspend fun initAfterPayPayment(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body afterPayInitPayload: AfterPayInitPayload
    ): Response<AfterPayInitPaymentResponse>

    /**
     * ClearPay Express, Hoolah, iDEAL, Laybuy and Rely all start through this
     * carts/{cartId}/initPayment path; the body type each method declares and the response type
     * its reply is read into are what set them apart.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    suspend fun initClearPayExpressPayment(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: ClearpayExpressInitRequestBody
    ): Response<ClearPayExpressInitResponse>

    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    suspend fun initHoolahPayment(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: HoolahPaymentRequestBody
    ): Response<HoolahInitResponse>

    /**
     * The iDEAL init body is an InitIdealPayPayload, separate from the CompleteIdealPaymentPayload
     * sent to process.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    suspend fun initIdealPayment(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: InitIdealPayPayload
    ): Response<IdealInitPaymentResponse>

    @POST("/stores/{storeName}/carts/{cartId}/initKlarnaPayment")
    suspend fun initKlarnaPayment(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: KlarnaInitPaymentBody
    ): Response<KlarnaInitPaymentResponse>

    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    suspend fun initLaybuyPayment(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: LaybuyInitRequestBody
    ): Response<LaybuyInitResponse>

    /**
     * PayPal starts with a POST under the cart, while its later calls move to
     * PayPalPayments/{paymentId} with PUT.
     */
    @POST("/stores/{storeName}/carts/{cartId}/PayPalPayments")
    suspend fun initPaypalExpress(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: PaypalPayLoad
    ): Response<Paypal>

    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    suspend fun initRelyPayment(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: RelyPaymentRequestBody
    ): Response<RelyPaymentInitResponse>

    /**
     * Google Pay is a single call on the cart that returns a transaction response, with no paired
     * call on a payment in this interface.
     */
    @POST("/stores/{storeName}/carts/{cartId}/googlePayPayments")
    suspend fun payWithGooglePay(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: GooglePayPaymentPayload
    ): Response<GooglePayTransactionResponse>

    /**
     * Both hosted calls, new card and saved card, return a HostedPaymentResponse and differ only
     * in path and body.
     */
    @POST("/stores/{storeName}/carts/{cartId}/hostedPayment")
    suspend fun payWithHostedPayment(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: HostedPaymentsRequestBody
    ): Response<HostedPaymentResponse>

    @POST("/stores/{storeName}/carts/{cartId}/hostedSavedCardPayments")
    suspend fun payWithHostedSavedCardPayment(
        @Path("storeName") storeId: String,
        @Path("cartId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: HostedPaymentSavedCardRequestBody
    ): Response<HostedPaymentResponse>

    /**
     * The general process call; the provider-specific process methods above send the same request
     * with other body types.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    suspend fun processPayment(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: ProcessPaymentRequestBody
    ): Response<PaymentResult>

    /**
     * ClearPay Express alone has a verify step, on its own payments/{paymentId}/verify path.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/verify")
    suspend fun verifyClearPayExpressPayment(
        @Path("storeName") storeId: String,
        @Path("paymentId") cartId: String,
        @Query("channel") channelId: String,
        @Body body: ClearpayExpressVerifyRequestBody
    ): Response<PaymentResult>
}
