/*
 * Declares the suspending payment operations, each returning a Result through Kotlin's compiled
 * suspend form. Each complete* call has a matching init* call that returns a provider-specific
 * response. The ClearPayExpress and Paypal flows add verifyClearPayExpress or confirmPaypal as a
 * further step. The interface itself imposes no call order.
 */
package com.vallario.data.repositories.payment;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.payment.HostedPaymentType;
import com.vallario.domain.entities.payment.PaymentMethod;
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPaymentResponse;
import com.vallario.domain.entities.payment.clearpayexpress.ClearPayExpressInitResponse;
import com.vallario.domain.entities.payment.googlepay.GooglePayTransactionResponse;
import com.vallario.domain.entities.payment.hoolah.HoolahInitResponse;
import com.vallario.domain.entities.payment.hosted.HostedPaymentResponse;
import com.vallario.domain.entities.payment.hosted.PaymentResult;
import com.vallario.domain.entities.payment.ideal.IdealInitPaymentResponse;
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentResponse;
import com.vallario.domain.entities.payment.laybuy.LaybuyInitResponse;
import com.vallario.domain.entities.payment.paypal.Paypal;
import com.vallario.domain.entities.payment.rely.RelyPaymentInitResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PaymentDataSource {
    /**
     * Every complete* method returns a Result of PaymentResult, so one result handler can serve
     * all payment types.
     */
    Object completeAfterPayPayment(String str, Continuation<? super Result<PaymentResult>> continuation);

    Object completeClearPayExpress(String str, String str2, Continuation<? super Result<PaymentResult>> continuation);

    Object completeHoolahPayment(String str, Continuation<? super Result<PaymentResult>> continuation);

    Object completeHostedPayment(String str, String str2, Continuation<? super Result<PaymentResult>> continuation);

    Object completeIdealPayment(String str, String str2, Continuation<? super Result<PaymentResult>> continuation);

    Object completeKlarnaPayment(String str, String str2, Continuation<? super Result<PaymentResult>> continuation);

    Object completeLaybuyPayment(String str, String str2, Continuation<? super Result<PaymentResult>> continuation);

    Object completePaypalExpress(String str, String str2, String str3, Continuation<? super Result<PaymentResult>> continuation);

    Object completeRelyPayment(String str, Continuation<? super Result<PaymentResult>> continuation);

    /**
     * Unlike the complete* calls, this yields a HostedPaymentResponse, the same type that
     * initHostedPayment and initSavedCardPayment return.
     */
    Object confirmPaypal(String str, String str2, String str3, Continuation<? super Result<HostedPaymentResponse>> continuation);

    Object getIdealPaymentIssuersList(String str, Continuation<? super Result<IdealPaymentIssuers>> continuation);

    /**
     * Also yields PaymentResult, and takes a single string.
     */
    Object getPaymentDetails(String str, Continuation<? super Result<PaymentResult>> continuation);

    /**
     * The wildcard lets the Result carry any List subtype of PaymentMethod, so callers should read
     * it only as a List.
     */
    Object getPaymentMethods(String str, Continuation<? super Result<? extends List<PaymentMethod>>> continuation);

    /**
     * Named initAfterpay while its completion is completeAfterPayPayment; keep the casing exactly
     * as declared.
     */
    Object initAfterpayPayment(String str, Continuation<? super Result<AfterPayInitPaymentResponse>> continuation);

    Object initClearPayExpress(String str, Continuation<? super Result<ClearPayExpressInitResponse>> continuation);

    /**
     * HostedPaymentType is passed only to the Hoolah, hosted, Laybuy and Rely init calls; the
     * other init calls take only strings.
     */
    Object initHoolahPayment(String str, HostedPaymentType hostedPaymentType, Continuation<? super Result<HoolahInitResponse>> continuation);

    Object initHostedPayment(String str, HostedPaymentType hostedPaymentType, Continuation<? super Result<HostedPaymentResponse>> continuation);

    Object initIdealPayment(String str, String str2, String str3, Continuation<? super Result<IdealInitPaymentResponse>> continuation);

    Object initKlarnaPayment(String str, Continuation<? super Result<KlarnaInitPaymentResponse>> continuation);

    Object initLaybuyPayment(String str, HostedPaymentType hostedPaymentType, Continuation<? super Result<LaybuyInitResponse>> continuation);

    Object initPaypalExpress(String str, Continuation<? super Result<Paypal>> continuation);

    Object initRelyPayment(String str, HostedPaymentType hostedPaymentType, Continuation<? super Result<RelyPaymentInitResponse>> continuation);

    /**
     * Has no complete* counterpart; it returns HostedPaymentResponse, the same type as
     * initHostedPayment.
     */
    Object initSavedCardPayment(String str, String str2, Continuation<? super Result<HostedPaymentResponse>> continuation);

    /**
     * These are single-call payments: payWithGiftCardPayment yields PaymentResult directly, while
     * payWithGooglePay returns its own transaction response type.
     */
    Object payWithGiftCardPayment(String str, Continuation<? super Result<PaymentResult>> continuation);

    Object payWithGooglePay(String str, String str2, Continuation<? super Result<GooglePayTransactionResponse>> continuation);

    /**
     * A third ClearPayExpress call alongside init and complete, returning PaymentResult like the
     * completion does.
     */
    Object verifyClearPayExpress(String str, String str2, Continuation<? super Result<PaymentResult>> continuation);
}
