/*
 * Retrofit endpoints for paying for a cart. Most flows take two steps. A POST under the cart
 * starts a payment, either on the shared initPayment path or on a provider-specific path. Later
 * calls then address the payment by id under /payments/{id}/ to complete, verify or process it.
 * Several methods share one URL and differ only in body and response types. Store name is a path
 * segment on every call, and channel is a query parameter on all but the two PayPal PUTs.
 */
package com.privirio.meshcommercesdk.retrofit.service.cart;

import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.CardTokenRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentResponse2;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentRecord;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentTypeRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentWithTransactions;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.ReturnUrls;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.TerminalRequest;

import java.util.List;

import payment.PaymentStatus;

import app.callback.GooglePayTokenHolder;

import afterpay.AfterpayCompleteRequest;
import afterpay.AfterpayCheckout;

import clearpay.ClearPayInitResult;
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressInitRequestBody;
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressProcessRequestBody;
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressVerifyRequestBody;

import hoolah.HoolahInitResult;
import hoolah.HoolahInitRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.vallario.domain.entities.payment.laybuy.LaybuyCompleteRequestBody;
import com.vallario.domain.entities.payment.laybuy.LaybuyInitRequestBody;
import laybuy.LaybuyInitResult;

import cart.model.PaymentMethod2;

import paypal.PaypalExpressInitRequest;
import paypal.PayPalCheckout;
import paypal.PaymentCompletion;
import com.vallario.domain.entities.payment.paypal.PayPalCompletePayload;

import checkout.IdealCheckout;

import ideal.IdealCompleteRequest;
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;
import ideal.IdealInitRequest;

import klarna.KlarnaCompleteRequest;
import klarna.KlarnaInitRequest;
import klarna.KlarnaCredit;

public interface CartPaymentService {

    /**
     * Read-only GET of the payment methods offered for this cart.
     */
    @GET("/stores/{storeName}/carts/{cartId}/paymentmethods")
    Call<List<PaymentMethod2>> getPaymentMethod(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel);

    /**
     * Generic start on the shared initPayment path. The iDEAL, Laybuy, Hoolah and Clearpay Express
     * inits post to this same URL with their own body types. Retrofit maps each reply into
     * whichever response type the called method declares.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<PaymentWithTransactions> initPayment(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body ReturnUrls returnUrls);

    /**
     * The PayPal start is scoped to the cart, but the two PayPal PUTs below address
     * /PayPalPayments/{paymentId} directly.
     */
    @POST("/stores/{storeName}/carts/{cartId}/PayPalPayments")
    Call<PayPalCheckout> getPaypalExpress(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body PaypalExpressInitRequest expressInitRequest);

    /**
     * Both PayPal PUTs send the same PayPalCompletePayload body and no channel; this one targets
     * the complete sub-path.
     */
    @PUT("/stores/{storeName}/PayPalPayments/{paymentId}/complete")
    Call<PaymentCompletion> paypalExpressPaymentComplete(@Path("storeName") String storeName, @Path("paymentId") String paymentId, @Body PayPalCompletePayload paymentRequest);

    /**
     * Same resource without the complete sub-path. The Integer flag goes out under the query name
     * exactly as written, and Retrofit leaves it off when it is null.
     */
    @PUT("/stores/{storeName}/PayPalPayments/{paymentId}")
    Call<PaymentRecord> paypalPaymentConfirmation(@Path("storeName") String storeName, @Path("paymentId") String paymentId, @Query("PayPalCartConfirmationBeforeCature") Integer capture, @Body PayPalCompletePayload paymentRequest);

    /**
     * Klarna uses its own init and complete paths: the init is keyed by cart and the completion by
     * payment id.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initKlarnaPayment")
    Call<KlarnaCredit> initKlarnaPayment(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body KlarnaInitRequest klarnaInitRequest);

    @POST("/stores/{storeName}/payments/{paymentId}/completeKlarnaPayment")
    Call<OrderPayment> completeKlarnaPayment(@Path("storeName") String storeName, @Path("paymentId") String paymentId, @Query("channel") String strChannel, @Body KlarnaCompleteRequest completeRequest);

    /**
     * The Afterpay init posts the same AfterpayCompleteRequest type that its completion call sends
     * below.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initAfterpayPayment")
    Call<AfterpayCheckout> initAfterPayPayment(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body AfterpayCompleteRequest completeRequest);

    @POST("/stores/{storeName}/payments/{paymentId}/completeAfterpayPayment")
    Call<OrderPayment> completeAfterpayPayment(@Path("storeName") String storeName, @Path("paymentId") String paymentId, @Query("channel") String strChannel, @Body AfterpayCompleteRequest completeRequest);

    /**
     * Hosted card payment. This call sends terminal details and the next sends a card token. Both
     * return a PaymentRecord, while the result call below returns an OrderPayment.
     */
    @POST("/stores/{storeName}/carts/{cartId}/hostedPayment")
    Call<PaymentRecord> payWithHostedPayment(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body TerminalRequest terminalRequest);

    @POST("/stores/{storeName}/carts/{cartId}/hostedSavedCardPayments")
    Call<PaymentRecord> payWithHostedSavedCardPayment(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body CardTokenRequest cardTokenRequest);

    /**
     * Posts the hosted payment response back against the payment id and returns the resulting
     * OrderPayment.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/hostedpaymentresult")
    Call<OrderPayment> getHostedPaymentResult(@Path("storeName") String storeName, @Path("paymentId") String paymentId, @Query("channel") String strChannel, @Body HostedPaymentResponse2 hostedPaymentResponse);

    @GET("/stores/{storeName}/payments/{paymentID}")
    Call<OrderPayment> getPaymentDetails(@Path("storeName") String storeName, @Path("paymentID") String paymentId, @Query("channel") String strChannel);

    /**
     * Google Pay finishes in one call on the cart with the token holder body, returning a
     * PaymentStatus instead of an OrderPayment.
     */
    @POST("/stores/{storeName}/carts/{cartId}/googlePayPayments")
    Call<PaymentStatus> payWithGooglePay(@Path("storeName") String storeName, @Path("cartId") String cartId,
                                         @Query("channel") String strChannel, @Body GooglePayTokenHolder tokenHolder);

    /**
     * iDEAL uses the shared init path, a separate issuer list under the cart and a process path
     * keyed by payment id.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<IdealCheckout> initIdealPayment(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body IdealInitRequest initRequest);

    @GET("/stores/{storeName}/carts/{cartId}/paymentIssuers/IDEAL")
    Call<IdealPaymentIssuers> getIdealPaymentIssuersList(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel);

    /**
     * This /process path is shared with Laybuy, Hoolah, Clearpay Express and processPayment; only
     * the placeholder name and the body type differ.
     */
    @POST("/stores/{storeName}/payments/{idealPaymentID}/process")
    Call<OrderPayment> completeIdealPayment(@Path("storeName") String storeName, @Path("idealPaymentID") String paymentId,
                                            @Query("channel") String strChannel, @Body IdealCompleteRequest completeRequest);

    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<LaybuyInitResult> initLaybuyPayment(@Path("storeName") String storeName, @Path("cartId") String cartId,
                                                   @Query("channel")String strChannel, @Body LaybuyInitRequestBody initRequest);

    /**
     * Laybuy completion posts to the shared process path with its own LaybuyCompleteRequestBody.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    Call<OrderPayment> completeLaybuyPayment(@Path("storeName") String storeName, @Path("paymentId") String paymentId,
                                             @Query("channel") String strChannel, @Body LaybuyCompleteRequestBody completeRequest);

    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<HoolahInitResult> initHoolahPayment(@Path("storeName") String storeName, @Path("cartId") String cartId,
                                       @Query("channel")String strChannel, @Body HoolahInitRequest initRequest);

    /**
     * Identical to processPayment in path, parameters and body type, so both send the same
     * request.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    Call<OrderPayment> completeHoolahPayment(@Path("storeName") String storeName, @Path("paymentId") String paymentId,
                                             @Query("channel") String strChannel, @Body PaymentTypeRequest completeRequest);

    @POST("/stores/{storeName}/payments/{paymentId}/process")
    Call<OrderPayment> processPayment(@Path("storeName") String storeName, @Path("paymentId") String paymentId, @Query("channel") String strChannel, @Body PaymentTypeRequest completeRequest);

    //ClearPay Express
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<ClearPayInitResult> initClearPayExpressPayment(@Path("storeName") String storeName, @Path("cartId") String cartId,
                                                 @Query("channel") String strChannel, @Body ClearpayExpressInitRequestBody initRequest);

    /**
     * Clearpay Express alone adds a verify call on the payment, alongside its process call.
     */
    @POST("/stores/{storeName}/payments/{paymentID}/verify")
    Call<OrderPayment> verifyClearPayExpressPayment(@Path("storeName") String storeName, @Path("paymentID") String paymentId,
                                             @Query("channel") String strChannel, @Body ClearpayExpressVerifyRequestBody completeRequest);

    @POST("/stores/{storeName}/payments/{paymentID}/process")
    Call<OrderPayment> completeClearPayExpressPayment(@Path("storeName") String storeName, @Path("paymentID") String paymentId,
                                                    @Query("channel") String strChannel, @Body ClearpayExpressProcessRequestBody completeRequest);

    /**
     * Posts with no body, so the cart id and channel are the only inputs; it returns an
     * OrderPayment directly.
     */
    @POST("/stores/{storeName}/carts/{cartId}/giftCardPayments")
    Call<OrderPayment> completePaymentWithGiftCard(@Path("storeName") String storeName, @Path("cartId") String cartId,
                                                    @Query("channel") String strChannel);
    
}
