/*
 * Forwards every payment call to PaymentDataSource. For the calls that start a payment with an
 * outside provider, it also records the cart id and a payment type name in PaymentDataStore once
 * the start succeeds. getPaymentId, getPaymentType and getPaymentTimeStamp later read that record
 * back, so the app can finish the right payment after the user returns; clearPaymentDetails
 * forgets it. Completion, verification, confirmation and the one-step payments pass their results
 * through unchanged and record nothing. Expiry checks convert minutes to seconds before asking the
 * store.
 */
package com.vallario.data.repositories.payment

import com.vallario.domain.common.Result
import com.vallario.domain.entities.payment.HostedPaymentType
import com.vallario.domain.entities.payment.PaymentMethod
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPaymentResponse
import com.vallario.domain.entities.payment.clearpayexpress.ClearPayExpressInitResponse
import com.vallario.domain.entities.payment.googlepay.GooglePayTransactionResponse
import com.vallario.domain.entities.payment.hoolah.HoolahInitResponse
import com.vallario.domain.entities.payment.hosted.HostedPaymentResponse
import com.vallario.domain.entities.payment.hosted.PaymentResult
import com.vallario.domain.entities.payment.ideal.IdealInitPaymentResponse
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentResponse
import com.vallario.domain.entities.payment.laybuy.LaybuyInitResponse
import com.vallario.domain.entities.payment.paypal.Paypal
import com.vallario.domain.entities.payment.rely.RelyPaymentInitResponse
import com.vallario.domain.repositories.PaymentRepository

/***
 * DEFAULT IMPLEMENTATION OF [PaymentRepository]
 *
 * The calls are delegated to [PaymentDataSource]. When a payment is started (an init call succeeds) the cart id
 * and the payment type are kept in [PaymentDataStore], so that the payment can be completed on return from the
 * provider's page; [clearPaymentDetails] forgets them.
 */
class PaymentRepositoryDefault(
    private val paymentDataSource: PaymentDataSource,
    private val paymentDataStore: PaymentDataStore,
) : PaymentRepository {

    /**
     * Records the payment only for Success; Error and Loading are returned as they are, and this
     * code then makes no store call.
     */
    private fun <T> Result<T>.savePaymentOnSuccess(orderId: String, paymentType: String): Result<T> {
        // orderId is saved as the payment id; the type is an enum name or one of the constants
        // below.
        if (this is Result.Success) paymentDataStore.savePaymentID(orderId, paymentType)
        return this
    }

    /**
     * Delegates to the store; nothing here checks whether a payment was recorded first.
     */
    override fun clearPaymentDetails() = paymentDataStore.clearPaymentDetails()

    /**
     * Plain reads such as the available payment methods forward without touching the store.
     */
    override suspend fun getPaymentMethods(orderId: String): Result<List<PaymentMethod>> =
        paymentDataSource.getPaymentMethods(orderId)

    /**
     * Unlike the init calls, this one-step payment records nothing in the store.
     */
    override suspend fun payWithGiftCardPayment(orderId: String): Result<PaymentResult> =
        paymentDataSource.payWithGiftCardPayment(orderId)

    override suspend fun initHostedPayment(orderId: String, paymentType: HostedPaymentType): Result<HostedPaymentResponse> =
        paymentDataSource.initHostedPayment(orderId, paymentType).savePaymentOnSuccess(orderId, paymentType.name)

    /**
     * A saved card payment is recorded under the CARD type name, the same as a hosted payment
     * started with HostedPaymentType.CARD.
     */
    override suspend fun initSavedCardPayment(orderId: String, dataId: String): Result<HostedPaymentResponse> =
        paymentDataSource.initSavedCardPayment(orderId, dataId).savePaymentOnSuccess(orderId, HostedPaymentType.CARD.name)

    override suspend fun getPaymentDetails(token: String): Result<PaymentResult> =
        paymentDataSource.getPaymentDetails(token)

    /**
     * Completion records and clears nothing; clearing is left to clearPaymentDetails.
     */
    override suspend fun completeHostedPayment(orderId: String, token: String): Result<PaymentResult> =
        paymentDataSource.completeHostedPayment(orderId, token)

    /**
     * Recorded under the constant PAYMENT_TYPE_KLARNA rather than an enum name.
     */
    override suspend fun initKlarnaPayment(orderId: String): Result<KlarnaInitPaymentResponse> =
        paymentDataSource.initKlarnaPayment(orderId).savePaymentOnSuccess(orderId, PAYMENT_TYPE_KLARNA)

    override suspend fun completeKlarnaPayment(orderId: String, token: String): Result<PaymentResult> =
        paymentDataSource.completeKlarnaPayment(orderId, token)

    /**
     * Like the gift card payment, this token payment records nothing.
     */
    override suspend fun payWithGooglePay(orderId: String, token: String): Result<GooglePayTransactionResponse> =
        paymentDataSource.payWithGooglePay(orderId, token)

    override suspend fun initPaypalExpress(orderId: String): Result<Paypal> =
        paymentDataSource.initPaypalExpress(orderId).savePaymentOnSuccess(orderId, HostedPaymentType.PAYPAL.name)

    override suspend fun completePaypalExpress(orderId: String, token: String, payerId: String): Result<PaymentResult> =
        paymentDataSource.completePaypalExpress(orderId, payerId, token)

    override suspend fun confirmPaypal(orderId: String, token: String, payerId: String): Result<HostedPaymentResponse> =
        paymentDataSource.confirmPaypal(orderId, payerId, token)

    override suspend fun getIdealPaymentIssuersList(orderId: String): Result<IdealPaymentIssuers> =
        paymentDataSource.getIdealPaymentIssuersList(orderId)

    /**
     * The issuer and dataId go to the data source only; the recorded details are just the cart id
     * and the IDEAL name.
     */
    override suspend fun initIdealPayment(orderId: String, issuer: String, dataId: String): Result<IdealInitPaymentResponse> =
        paymentDataSource.initIdealPayment(orderId, issuer, dataId).savePaymentOnSuccess(orderId, HostedPaymentType.IDEAL.name)

    override suspend fun completeIdealPayment(orderId: String, state: String): Result<PaymentResult> =
        paymentDataSource.completeIdealPayment(orderId, state)

    /**
     * As with initHostedPayment, the type recorded is the name of the paymentType passed in, so
     * the caller chooses it; the Hoolah and Laybuy inits below do the same.
     */
    override suspend fun initRelyPayment(orderId: String, paymentType: HostedPaymentType): Result<RelyPaymentInitResponse> =
        paymentDataSource.initRelyPayment(orderId, paymentType).savePaymentOnSuccess(orderId, paymentType.name)

    override suspend fun completeRelyPayment(orderId: String): Result<PaymentResult> =
        paymentDataSource.completeRelyPayment(orderId)

    override suspend fun initAfterpayPayment(orderId: String): Result<AfterPayInitPaymentResponse> =
        paymentDataSource.initAfterpayPayment(orderId).savePaymentOnSuccess(orderId, PAYMENT_TYPE_AFTERPAY)

    override suspend fun completeAfterPayPayment(orderId: String): Result<PaymentResult> =
        paymentDataSource.completeAfterPayPayment(orderId)

    override suspend fun initHoolahPayment(orderId: String, paymentType: HostedPaymentType): Result<HoolahInitResponse> =
        paymentDataSource.initHoolahPayment(orderId, paymentType).savePaymentOnSuccess(orderId, paymentType.name)

    override suspend fun completeHoolahPayment(orderId: String): Result<PaymentResult> =
        paymentDataSource.completeHoolahPayment(orderId)

    override suspend fun initLaybuyPayment(orderId: String, paymentType: HostedPaymentType): Result<LaybuyInitResponse> =
        paymentDataSource.initLaybuyPayment(orderId, paymentType).savePaymentOnSuccess(orderId, paymentType.name)

    override suspend fun completeLaybuyPayment(orderId: String, laybuyId: String): Result<PaymentResult> =
        paymentDataSource.completeLaybuyPayment(orderId, laybuyId)

    /**
     * Recorded under CLEARPAY_EXPRESS once the start succeeds; the verify and complete calls below
     * only forward.
     */
    override suspend fun initClearpayExpress(orderId: String): Result<ClearPayExpressInitResponse> =
        paymentDataSource.initClearPayExpress(orderId)
            .savePaymentOnSuccess(orderId, HostedPaymentType.CLEARPAY_EXPRESS.name)

    override suspend fun verifyClearPayExpress(orderId: String, token: String): Result<PaymentResult> =
        paymentDataSource.verifyClearPayExpress(token, orderId)

    override suspend fun completeClearPayExpress(orderId: String, token: String): Result<PaymentResult> =
        paymentDataSource.completeClearPayExpress(token, orderId)

    /**
     * The store receives the expiry in seconds: 15 minutes are passed as 900, and 0 minutes as 0.
     */
    override fun isPaymentExpired(timeStamp: Long, expiryMinutes: Int): Boolean =
        paymentDataStore.isPaymentExpired(timeStamp, expiryMinutes * SECONDS_IN_MINUTE)

    /**
     * These read back the details the init calls above recorded.
     */
    override fun getPaymentTimeStamp(): Long = paymentDataStore.paymentTimeStamp

    override fun getPaymentId(): String? = paymentDataStore.paymentId

    override fun getPaymentType(): String? = paymentDataStore.paymentType

    companion object {
        private const val PAYMENT_TYPE_KLARNA = "KLARNA"
        private const val PAYMENT_TYPE_AFTERPAY = "AFTERPAY"
        /**
         * Used only to turn isPaymentExpired's minutes into seconds.
         */
        private const val SECONDS_IN_MINUTE = 60
    }
}
