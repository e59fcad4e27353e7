/*
 * Turns each call to a payment web service into a Result for the PaymentDataSource interface.
 * Every public method follows the same path. It switches to the injected dispatcher and returns
 * NoNetworkException without any request when the device is offline. Otherwise it builds a request
 * body from fixed redirect constants and the caller's ids or tokens, then sends it with the store
 * and channel names read from FasciaConfigRepository. A 2xx reply with a body becomes
 * Result.Success, most other replies go through handlePaymentError to detect out-of-stock
 * conflicts, and any thrown exception is printed and reported as UnKnownException. The class keeps
 * no state between calls beyond its constructor values and does not enforce any order among the
 * init, verify, confirm and complete steps.
 */
package com.vallario.data.repositories.payment

import com.google.gson.Gson
import com.vallario.data.api.services.PaymentService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.payment.HostedPaymentType
import com.vallario.domain.entities.payment.PaymentError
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
import com.vallario.domain.entities.payment.hosted.Terminals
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
import com.vallario.domain.exception.BaseException
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.OutOfStockCode2
import com.vallario.domain.exception.OutOfStockCode3
import com.vallario.domain.exception.PaymentException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.UnableToGetIdealPayIssuersList
import com.vallario.domain.exception.UnableToGetPaymentMethods
import com.vallario.domain.repositories.FasciaConfigRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The dispatcher defaults to Dispatchers.IO. Each override runs its whole body inside
 * withContext(dispatcher), including the online check, the repository lookups, the request and the
 * error-body read, so none of that work runs on the caller's context. JSON parsing of error bodies
 * goes through GsonInstrumentation.fromJson rather than calling Gson directly.
 */
@Instrumented
class PaymentDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val paymentService: PaymentService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PaymentDataSource {

    // A 409 with a stock internal code maps to an out-of-stock error; anything else falls back to defaultError
    private fun handlePaymentError(
        errorBodyString: String?,
        defaultError: BaseException = PaymentException()
    ) : Result.Error{
        // Everything is inside the try, so any failure falls silently to the defaultError return
        // below. That covers malformed JSON, an absent body, or a field dereferenced with !! that
        // turns out to be null.
        try {
            val error = GsonInstrumentation.fromJson(Gson(), errorBodyString, PaymentError::class.java)
            // Only the code inside the parsed body is checked; the HTTP status of the response
            // itself is never looked at here. For example, error.code 409 with internalCode
            // STOCK_2 yields OutOfStockCode2, while error.code 500 with the same internalCode
            // yields defaultError.
            if (error.error != null && error.error!!.code == ERROR_CODE_409) {
                // This is an exact, case-sensitive string match. A 409 with any other
                // internalCode, or with none, skips both checks.
                if (error.error!!.internalCode == INTERNAL_CODE_STOCK_2) return Result.Error(
                    OutOfStockCode2()
                )
                // The two stock checks are independent ifs, so at most one can match and the order
                // between them does not change the outcome.
                if (error.error!!.internalCode == INTERNAL_CODE_STOCK_3) return Result.Error(
                    OutOfStockCode3()
                )
            }
        } catch (e: Exception) {
        }
        // Reached for every body that does not match or cannot be parsed. Callers that omit the
        // second argument get a fresh PaymentException from the default parameter value.
        return Result.Error(defaultError)
    }

    /**
     * paymentId is sent as cartId. Unlike initAfterpayPayment, the payload here is a bare
     * AfterPayInitPayload with no cancel or confirmation URL set.
     */
    override suspend fun completeAfterPayPayment(
        paymentId: String
    ): Result<PaymentResult> {
        // withContext returns the value of the if/else below, so every branch must end in a Result
        // expression. The offline branch returns NoNetworkException without touching
        // paymentService or the repository.
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.completeAfterpayPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        afterPayInitPayload = AfterPayInitPayload()
                    )

                    // isSuccessful covers 2xx codes only. A 2xx whose body is null, such as an
                    // empty 204 reply, still becomes PaymentException rather than Success.
                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        // errorBody().string() reads and consumes the stream, so it is read once
                        // here and passed on as text. An IO failure during that read is caught
                        // below and becomes UnKnownException.
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    // The cause is only printed; it is not carried in the returned Result. This
                    // means a timeout and a serialization failure look the same to callers.
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The caller's token goes in as paymentToken, with the fixed type CLEARPAY_EXPRESS that
     * initClearPayExpress also sends. paymentId fills cartId.
     */
    override suspend fun completeClearPayExpress(
        token: String, paymentId: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.completeClearPayExpressPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = ClearpayExpressProcessRequestBody(
                            paymentToken = token,
                            type = "CLEARPAY_EXPRESS"
                        )
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        // No second argument is passed, so non-2xx replies fall back to the
                        // default PaymentException unless a stock conflict is found.
                        val error = handlePaymentError(response.errorBody()?.string())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The body is a ProcessPaymentRequestBody whose only field set here is the type. That type is
     * fixed, whereas initHoolahPayment sends whatever type its caller passes in.
     */
    override suspend fun completeHoolahPayment(
        paymentId: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.completeHoolahPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = ProcessPaymentRequestBody().apply {
                            // completeRelyPayment builds the same body class with a different type
                            // and sends it to processPayment instead of completeHoolahPayment.
                            setType("HOOLAH_BNPL")
                        }
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * Apart from the ids, the only input is url, copied into hostedPaymentPageResult. This code
     * never inspects url itself; success or failure is decided entirely from the server's reply.
     */
    override suspend fun completeHostedPayment(
        paymentId: String, url: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.getHostedPaymentResult(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        hostedPaymentResultBody = HostedPaymentResultBody().apply {
                            hostedPaymentPageResult = url
                        }
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * authToken is sent as paymentToken, with the type string IDEAL, which initIdealPayment also
     * sends.
     */
    override suspend fun completeIdealPayment(
        paymentId: String, authToken: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.completeIdealPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = CompleteIdealPaymentPayload().apply {
                            type = "IDEAL"
                            paymentToken = authToken
                        }
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * This method reuses the klarnaMethod and terminal constants that initKlarnaPayment sends,
     * adding authToken and the fixed confirmationURL. Changing one of those constants changes both
     * requests.
     */
    override suspend fun completeKlarnaPayment(
        paymentId: String, authToken: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.completeKlarnaPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = KlarnaCompletePaymentBody().apply {
                            // The this. qualifier is required because the parameter authToken
                            // shadows the body's property of the same name inside apply. Without
                            // it, the assignment would target the read-only parameter and fail to
                            // compile.
                            this.authToken = authToken
                            confirmationURL = KLARNA_CONFIRMATION_URL
                            klarnaMethod = PAYMENT_METHOD_CATEGORY
                            // Terminals carries the three redirect targets. The same HTTP_OK,
                            // HTTP_FAIL and HTTP_TIMEOUT triple is built in four methods: here,
                            // initHostedPayment, initKlarnaPayment and initSavedCardPayment.
                            terminals = Terminals().apply {
                                successURL = HTTP_OK
                                failureURL = HTTP_FAIL
                                timeoutURL = HTTP_TIMEOUT
                            }
                        }
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The token goes into the body with the fixed type LAYBUY, matching initLaybuyPayment.
     * paymentId fills cartId.
     */
    override suspend fun completeLaybuyPayment(
        paymentId: String, token: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.completeLaybuyPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = LaybuyCompleteRequestBody(
                            token = token,
                            type = "LAYBUY"
                        )
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * payerId and token are passed by position to PayPalCompletePayload, so their order must match
     * that constructor's parameter order. confirmPaypal builds the same payload the same way.
     */
    override suspend fun completePaypalExpress(
        paymentId: String, payerId: String, token: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.completePaypalExpress(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = PayPalCompletePayload(payerId, token)
                    )
                    // The error body is not parsed on this path: any non-2xx reply becomes
                    // PaymentException. So a stock conflict here is never reported as
                    // OutOfStockCode2 or OutOfStockCode3.
                    if (response.isSuccessful) response.body()?.let { Result.Success(it) } ?: Result.Error(
                        PaymentException()
                    )
                    else Result.Error(PaymentException())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * This calls the generic processPayment endpoint, and only the RELY type in the body sets it
     * apart from other processPayment requests.
     */
    override suspend fun completeRelyPayment(paymentId: String): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.processPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = ProcessPaymentRequestBody().apply {
                            // The type string here must match what the server expects for this
                            // provider; initRelyPayment sends no type at all.
                            setType("RELY")
                        }
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The payload is the same as in completePaypalExpress, but it is sent to getPaypalConfirmation
     * with a fixed paypalType. The reply is a HostedPaymentResponse rather than a PaymentResult.
     */
    override suspend fun confirmPaypal(
        paymentId: String, payerId: String, token: String
    ): Result<HostedPaymentResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.getPaypalConfirmation(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        paypalType = PAYPAL_CART_CONFIRMATION_BEFORE_CAPTURE,
                        body = PayPalCompletePayload(payerId, token)
                    )
                    // As in completePaypalExpress, error bodies are ignored, so every non-2xx
                    // reply is PaymentException.
                    if (response.isSuccessful) response.body()?.let { Result.Success(it) } ?: Result.Error(
                        PaymentException()
                    )
                    else Result.Error(PaymentException())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * Both failure branches report UnableToGetIdealPayIssuersList instead of PaymentException. The
     * only exception is a 409 with a stock internal code in the error body, which still becomes
     * OutOfStockCode2 or OutOfStockCode3.
     */
    override suspend fun getIdealPaymentIssuersList(cartId: String): Result<IdealPaymentIssuers> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.getIdealPaymentIssuersList(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName()
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            UnableToGetIdealPayIssuersList()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), UnableToGetIdealPayIssuersList())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * This is a lookup with no request body. paymentId fills cartId, and the reply type is the
     * same PaymentResult that the complete methods return.
     */
    override suspend fun getPaymentDetails(paymentId: String): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.getPaymentDetails(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName()
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The service's list is returned unchanged. An empty list from a 2xx reply counts as Success;
     * only a null body becomes UnableToGetPaymentMethods.
     */
    override suspend fun getPaymentMethods(cartId: String): Result<MutableList<PaymentMethod>> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.getPaymentMethodsForCart(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName()
                    )
                    // Error bodies are never read on this path, so a 409 stock conflict is
                    // reported as UnableToGetPaymentMethods like any other failure.
                    if (response.isSuccessful) {
                        val values = response.body()
                        if (values != null) Result.Success(values) else Result.Error(
                            UnableToGetPaymentMethods()
                        )
                    } else Result.Error(UnableToGetPaymentMethods())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * This is the only method that uses HTTPS_FAIL. The reply type is AfterPayInitPaymentResponse,
     * not the PaymentResult that completeAfterPayPayment returns.
     */
    override suspend fun initAfterpayPayment(cartId: String): Result<AfterPayInitPaymentResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.initAfterPayPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        afterPayInitPayload = AfterPayInitPayload().apply {
                            // Both targets here are https, unlike the http terminal URLs used by
                            // the hosted, saved-card and Klarna methods.
                            cancelURL = HTTPS_FAIL
                            confirmationURL = HTTPS_OK
                        }
                    )
                    if (response.isSuccessful) {
                        val values = response.body()
                        if (values != null) Result.Success(values) else Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The body pairs HTTP_CANCEL as redirectCancelUrl with the fixed callback constant as
     * confirmUrl, under the shared CLEARPAY_EXPRESS type.
     */
    override suspend fun initClearPayExpress(cartId: String): Result<ClearPayExpressInitResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.initClearPayExpressPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = ClearpayExpressInitRequestBody(
                            redirectCancelUrl = HTTP_CANCEL,
                            confirmUrl = CLEARPAY_EXPRESS_CALLBACK_URL,
                            type = "CLEARPAY_EXPRESS"
                        )
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The type is hostedPaymentType.toString(), so the text the server receives depends on how
     * that value renders. Renaming its values changes the request. completeHoolahPayment does not
     * reuse this value.
     */
    override suspend fun initHoolahPayment(cartId: String, hostedPaymentType: HostedPaymentType): Result<HoolahInitResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.initHoolahPayment(
                                storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = HoolahPaymentRequestBody(
                            confirmURL =HTTP_OK,
                            cancelURL =HTTP_CANCEL,
                         type =  hostedPaymentType.toString()
                                )
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The type comes from paymentType.toString(), the same rendering rule as initHoolahPayment.
     * The body also carries the shared terminal triple.
     */
    override suspend fun initHostedPayment(
        cartId: String, paymentType: HostedPaymentType
    ): Result<HostedPaymentResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.payWithHostedPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = HostedPaymentsRequestBody().apply {
                            type = paymentType.toString()
                            terminals = Terminals().apply {
                                successURL = HTTP_OK
                                failureURL = HTTP_FAIL
                                timeoutURL = HTTP_TIMEOUT
                            }
                        }
                    )
                    if (response.isSuccessful) response.body()?.let { Result.Success(it) } ?: Result.Error(
                        PaymentException()
                    )
                    else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The body sets three fields: the fixed type IDEAL, the caller's issuerId as issuer, and a
     * return URL built from applicationId.
     */
    override suspend fun initIdealPayment(
        cartId: String, issuerId: String, applicationId: String
    ): Result<IdealInitPaymentResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.initIdealPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = InitIdealPayPayload().apply {
                            type = "IDEAL"
                            issuer = issuerId
                            // The return URL is a fixed custom-scheme prefix followed by
                            // applicationId. For example, applicationId app.demo yields that
                            // prefix followed by app.demo.
                            returnURL =
                                "adyencheckout://$applicationId"
                        }
                    )

                    if (response.isSuccessful) response.body()?.let { Result.Success(it) } ?: Result.Error(
                        PaymentException()
                    )
                    else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * Only klarnaMethod and the terminal triple are sent. No token exists at this step; the
     * authToken that completeKlarnaPayment needs is supplied by its caller.
     */
    override suspend fun initKlarnaPayment(cartId: String): Result<KlarnaInitPaymentResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response =  paymentService.initKlarnaPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = KlarnaInitPaymentBody().apply {
                            klarnaMethod = PAYMENT_METHOD_CATEGORY
                            terminals = Terminals().apply {
                                successURL = HTTP_OK
                                failureURL = HTTP_FAIL
                                timeoutURL = HTTP_TIMEOUT
                            }
                        }

                    )
                    if (response.isSuccessful) response.body()?.let { Result.Success(it) } ?: Result.Error(
                        PaymentException()
                    )
                    else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * The type is fixed to LAYBUY. The confirm target is the https HTTPS_OK, while the cancel
     * target is the http HTTP_CANCEL.
     */
    override suspend fun initLaybuyPayment(cartId: String, hostedPaymentType: HostedPaymentType): Result<LaybuyInitResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.initLaybuyPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = LaybuyInitRequestBody(
                            cancelURL =HTTP_CANCEL,
                            confirmURL =HTTPS_OK,
                            type = "LAYBUY"
                        )
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * This uses the same cancel and confirm pairing as initLaybuyPayment. Non-2xx replies go
     * through handlePaymentError here, unlike completePaypalExpress and confirmPaypal.
     */
    override suspend fun initPaypalExpress(cartId: String): Result<Paypal> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.initPaypalExpress(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = PaypalPayLoad().apply {
                            cancelURL =  HTTP_CANCEL
                            confirmURL = HTTPS_OK
                        }
                    )
                    if (response.isSuccessful) response.body()?.let { Result.Success(it) } ?: Result.Error(
                        PaymentException()
                    )
                    else {
                        val error = handlePaymentError(response.errorBody()?.string())
                        error
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * All four redirect URLs share one shape: RELY_URL_PART_1, then the store name, then
     * RELY_URL_PART_2, then a status word. For a store named s1 and the decline status, the text
     * after the first part is s1, then RELY_URL_PART_2, then decline.
     */
    override suspend fun initRelyPayment(cartId: String, hostedPaymentType: HostedPaymentType): Result<RelyPaymentInitResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.initRelyPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = RelyPaymentRequestBody().apply {
                            // getStoreName is called again for each URL, separately from the
                            // storeId argument above. All five reads are of the same repository
                            // call, made in sequence while the request is built.
                            setSuccessUrl(
                                "$RELY_URL_PART_1${fasciaConfigRepository.getStoreName()}${RELY_URL_PART_2}$RELY_STATUS_SUCCESS")
                            setCancelUrl(
                                "$RELY_URL_PART_1${fasciaConfigRepository.getStoreName()}${RELY_URL_PART_2}$RELY_STATUS_CANCEL")
                            setDeclineUrl(
                                "$RELY_URL_PART_1${fasciaConfigRepository.getStoreName()}${RELY_URL_PART_2}$RELY_STATUS_DECLINE")
                            setPendingUrl(
                                "$RELY_URL_PART_1${fasciaConfigRepository.getStoreName()}${RELY_URL_PART_2}$RELY_STATUS_PENDING")
                        }
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * cardTokenId selects the stored card. The terminal URLs match initHostedPayment, but no type
     * is set on this body.
     */
    override suspend fun initSavedCardPayment(cartId: String, cardTokenId: String): Result<HostedPaymentResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.payWithHostedSavedCardPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = HostedPaymentSavedCardRequestBody().apply {
                            terminals = Terminals().apply {
                                successURL =  HTTP_OK
                                failureURL =  HTTP_FAIL
                                timeoutURL =  HTTP_TIMEOUT
                            }
                            cardTokenID = cardTokenId
                        }
                    )
                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    override suspend fun payWithGiftCardPayment(cartId: String): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    // The explicit Response<PaymentResult> type pins the reply shape. Only the
                    // store, cart and channel ids are sent, with no request body.
                    val response: Response<PaymentResult> = paymentService.completePaymentWithGiftCard(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName()
                    )
                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string())
                        error
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    override suspend fun payWithGooglePay(
        cartId: String, token: String
    ): Result<GooglePayTransactionResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    // The caller's token is copied into GooglePayPaymentPayload. The this.
                    // qualifier inside apply is needed because the parameter token shadows the
                    // property of the same name.
                    val response = paymentService.payWithGooglePay(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = cartId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = GooglePayPaymentPayload().apply { this.token = token }
                    )
                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string(), PaymentException())
                        error
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * Unlike the other two ClearPay methods, this body carries the token as orderToken with
     * isExpress set to true and no type string. paymentId fills cartId.
     */
    override suspend fun verifyClearPayExpress(
        token: String, paymentId: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                try {
                    val response = paymentService.verifyClearPayExpressPayment(
                        storeId = fasciaConfigRepository.getStoreName(),
                        cartId = paymentId,
                        channelId = fasciaConfigRepository.getChannelName(),
                        body = ClearpayExpressVerifyRequestBody(
                            orderToken = token,
                            isExpress = true
                        )
                    )

                    if (response.isSuccessful) {
                        response.body()?.let { Result.Success(it) } ?: Result.Error(
                            PaymentException()
                        )
                    } else {
                        val error = handlePaymentError(response.errorBody()?.string())
                        error
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Result.Error(UnKnownException())
                }
            } else Result.Error(NoNetworkException())
        }
    }

    /**
     * These are fixed redirect targets, internal codes and request values shared across the
     * methods above. Changing one changes every request that reads it.
     */
    companion object {
        /**
         * HTTP_OK is the success URL in all four Terminals blocks and the confirm URL for
         * initHoolahPayment.
         */
        private const val HTTP_OK = "http://ok/"
        /**
         * HTTP_FAIL is the failure URL in the same four Terminals blocks.
         */
        private const val HTTP_FAIL = "http://fail/"
        /**
         * HTTPS_OK is the confirm target for initAfterpayPayment, initLaybuyPayment and
         * initPaypalExpress.
         */
        private const val HTTPS_OK = "https://ok/"
        private const val HTTPS_FAIL = "https://fail/"
        /**
         * HTTP_CANCEL is the cancel target for initClearPayExpress, initHoolahPayment,
         * initLaybuyPayment and initPaypalExpress. It is the only redirect constant with no
         * trailing slash; the other five end in one.
         */
        private const val HTTP_CANCEL = "http://cancel"
        /**
         * HTTP_TIMEOUT is the timeout URL in the four Terminals blocks.
         */
        private const val HTTP_TIMEOUT = "http://timeout/"
        /**
         * These two codes are compared case-sensitively with internalCode in handlePaymentError,
         * and only when error.code equals ERROR_CODE_409.
         */
        private const val INTERNAL_CODE_STOCK_2 = "STOCK_2"
        private const val INTERNAL_CODE_STOCK_3 = "STOCK_3"
        private const val KLARNA_CONFIRMATION_URL = "https://www.shop.example"
        /**
         * This value is sent as klarnaMethod by both initKlarnaPayment and completeKlarnaPayment.
         */
        private const val PAYMENT_METHOD_CATEGORY = "paymentMethodCategories"
        /**
         * This is used only as confirmUrl by initClearPayExpress.
         */
        private const val CLEARPAY_EXPRESS_CALLBACK_URL =
            "https://static.afterpay.com"
        /**
         * The two URL parts surround the store name in initRelyPayment's four redirect URLs.
         * PART_2 ends with the query key, so the status word is appended directly.
         */
        private const val RELY_URL_PART_1 = "https://placeholder.com/stores/"
        private const val RELY_URL_PART_2 = "/checkout/landing?status="
        /**
         * These four status words are appended after RELY_URL_PART_2, one per redirect URL in
         * initRelyPayment.
         */
        private const val RELY_STATUS_SUCCESS = "success"
        private const val RELY_STATUS_CANCEL = "cancel"
        private const val RELY_STATUS_PENDING = "pending"
        private const val RELY_STATUS_DECLINE = "decline"
        /**
         * This is compared with error.code from the parsed error body, not with the HTTP status of
         * the response.
         */
        private const val ERROR_CODE_409 = 409
        /**
         * This value is sent as paypalType, by confirmPaypal only.
         */
        private const val PAYPAL_CART_CONFIRMATION_BEFORE_CAPTURE = 1
    }
}
