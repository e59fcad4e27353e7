package com.vallario.domain.repositories;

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

public interface PaymentRepository {
	void clearPaymentDetails();
	Object getPaymentMethods(String orderId, Continuation<? super Result<? extends List<PaymentMethod>>> c);
	Object payWithGiftCardPayment(String orderId, Continuation<? super Result<PaymentResult>> c);
	Object initHostedPayment(String orderId, HostedPaymentType paymentType, Continuation<? super Result<HostedPaymentResponse>> c);
	Object initSavedCardPayment(String orderId, String dataId, Continuation<? super Result<HostedPaymentResponse>> c);
	Object getPaymentDetails(String token, Continuation<? super Result<PaymentResult>> c);
	Object completeHostedPayment(String orderId, String token, Continuation<? super Result<PaymentResult>> c);
	Object initKlarnaPayment(String orderId, Continuation<? super Result<KlarnaInitPaymentResponse>> c);
	Object completeKlarnaPayment(String orderId, String token, Continuation<? super Result<PaymentResult>> c);
	Object payWithGooglePay(String orderId, String token, Continuation<? super Result<GooglePayTransactionResponse>> c);
	Object initPaypalExpress(String orderId, Continuation<? super Result<Paypal>> c);
	Object completePaypalExpress(String orderId, String token, String payerId, Continuation<? super Result<PaymentResult>> c);
	Object confirmPaypal(String orderId, String token, String payerId, Continuation<? super Result<HostedPaymentResponse>> c);
	Object getIdealPaymentIssuersList(String orderId, Continuation<? super Result<IdealPaymentIssuers>> c);
	Object initIdealPayment(String orderId, String issuer, String dataId, Continuation<? super Result<IdealInitPaymentResponse>> c);
	Object completeIdealPayment(String orderId, String state, Continuation<? super Result<PaymentResult>> c);
	Object initRelyPayment(String orderId, HostedPaymentType paymentType, Continuation<? super Result<RelyPaymentInitResponse>> c);
	Object completeRelyPayment(String orderId, Continuation<? super Result<PaymentResult>> c);
	Object initAfterpayPayment(String orderId, Continuation<? super Result<AfterPayInitPaymentResponse>> c);
	Object completeAfterPayPayment(String orderId, Continuation<? super Result<PaymentResult>> c);
	Object initHoolahPayment(String orderId, HostedPaymentType paymentType, Continuation<? super Result<HoolahInitResponse>> c);
	Object completeHoolahPayment(String orderId, Continuation<? super Result<PaymentResult>> c);
	Object initLaybuyPayment(String orderId, HostedPaymentType paymentType, Continuation<? super Result<LaybuyInitResponse>> c);
	Object completeLaybuyPayment(String orderId, String laybuyId, Continuation<? super Result<PaymentResult>> c);
	Object initClearpayExpress(String orderId, Continuation<? super Result<ClearPayExpressInitResponse>> c);
	Object verifyClearPayExpress(String orderId, String token, Continuation<? super Result<PaymentResult>> c);
	Object completeClearPayExpress(String orderId, String token, Continuation<? super Result<PaymentResult>> c);
	boolean isPaymentExpired(long timeStamp, int expiryMinutes);
	long getPaymentTimeStamp();
	String getPaymentId();
	String getPaymentType();


}
