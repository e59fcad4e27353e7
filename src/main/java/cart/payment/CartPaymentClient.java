/*
 * Wraps one shared Retrofit cart payment service behind asynchronous calls that start, verify,
 * complete or query payments of several types. Each call sends the base URL and locale from the
 * shared configuration along with an endpoint path supplied by the caller. getInstance must run
 * first, because it fills the static default service and configuration that every instance method
 * reads. Each payment method picks its service through getService, enqueues one request and
 * reports one outcome: the body on a 2xx response, otherwise a numeric code or a server message.
 * Five of the methods also map 409 stock conflicts to dedicated codes.
 */
package cart.payment;

import android.content.Context;

import app.callback.ErrorCallback;
import app.callback.GooglePayTokenHolder;
import app.callback.ResultCallback;
import app.customer.TokenStore;
import app.logging.NetworkStatus2;
import app.logging.ResponseConverter;
import app.logging.ServiceFactory;
import app.network2.RetrofitFactory;
import app.redirect.RedirectUrls;
import app.resources.ResourceIds;
import cart.model.PaymentMethod2;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.ErrorDetail;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.ErrorResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentResponse2;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentRecord;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentWithTransactions;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentTypeRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.ReturnUrls;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.TerminalRequest;
import com.privirio.meshcommercesdk.retrofit.service.cart.CartPaymentService;
import config.AppConfig;
import java.io.IOException;
import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.vallario.domain.entities.payment.paypal.PayPalCompletePayload;
import paypal.PaypalExpressInitRequest;
import paypal.PayPalCheckout;
import paypal.PaymentCompletion;
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressInitRequestBody;
import clearpay.ClearPayInitResult;
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressProcessRequestBody;
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressVerifyRequestBody;
import afterpay.AfterpayCompleteRequest;
import afterpay.AfterpayCheckout;
import hoolah.HoolahInitRequest;
import hoolah.HoolahInitResult;
import com.vallario.domain.entities.payment.laybuy.LaybuyCompleteRequestBody;
import com.vallario.domain.entities.payment.laybuy.LaybuyInitRequestBody;
import laybuy.LaybuyInitResult;
import checkout.IdealCheckout;
import klarna.KlarnaCompleteRequest;
import klarna.KlarnaInitRequest;
import klarna.KlarnaCredit;
import ideal.IdealCompleteRequest;
import ideal.IdealInitRequest;
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;
import payment.PaymentStatus;

/**
 * Singleton with no instance state. All shared state sits in static fields that getInstance and
 * getService fill, so every caller in the process works against the same services and
 * configuration.
 */
public class CartPaymentClient {

    /**
     * The configuration is read once in getInstance. Its base URL is the first argument of nearly
     * every request, and initRelyPayment also substitutes it into its return URL templates. Its
     * locale goes to most requests as well.
     */
    private static AppConfig session;
    /**
     * This service is used whenever the session provider reports no valid session. It is built
     * once in getInstance and never replaced.
     */
    private static CartPaymentService defaultService;
    /**
     * Built from the Context of the first call that sees a valid session, then kept for the life
     * of the class. Later calls that pass other contexts still get this same instance.
     */
    private static CartPaymentService contextService;
    private static CartPaymentClient instance;

    /**
     * Private, so getInstance is the only way to obtain an instance. That guarantees the static
     * services and configuration are set before any instance method runs.
     */
    private CartPaymentClient() {

    }

    /**
     * Lazily creates the singleton, the default service and the configuration in one step. Calling
     * getInstance again returns the same object and leaves the static fields untouched.
     */
    public static CartPaymentClient getInstance() {
        if (instance == null) {
            instance = new CartPaymentClient();
            defaultService = RetrofitFactory.createDefaultService(CartPaymentService.class);
            session = AppConfig.getInstance();
        }
        return instance;
    }

    /**
     * Chooses the service on every call instead of once. A session that stops being valid falls
     * back to defaultService on the next request. A valid session gets the cached session-bound
     * service.
     */
    private CartPaymentService getService(Context context) {
        if (ServiceFactory.createSessionProvider().hasValidSession(context)) {
            // the session-bound service is created on first use and reused afterwards
            if (contextService != null) {
                return contextService;
            }
            // The session-bound service gets the configuration's base URL and the shared token
            // store. Because it is stored in a static field, changing the base URL afterwards does
            // not rebuild it.
            contextService = RetrofitFactory
                    .createCachedService(context, CartPaymentService.class, session.getSearchUrl(), TokenStore.getInstance());
            return contextService;
        }
        // Reached when hasValidSession is false for the given context, even if contextService was
        // built earlier.
        return defaultService;
    }

    /**
     * Starts a payment of type RELY and delivers the created payment with its transactions. Four
     * return URLs come from string resources formatted with the base URL. On a failed response the
     * error body is examined so that stock conflicts can be reported with their own codes.
     */
    public void initRelyPayment(Context context, NetworkStatus2 status, String paymentEndpoint, PaymentManager.PaymentMethod2 method, final ErrorCallback<PaymentWithTransactions> callback) {
        CartPaymentService service = getService(context);

        ReturnUrls terminals = new ReturnUrls();
        // getString with a format argument substitutes the base URL into each resource template.
        // As a result, the success, decline, pending and cancel URLs all depend on the configured
        // site.
        terminals.setSuccessUrl(context.getString(ResourceIds.FOURTH_STRING_ID, session.getSearchUrl()));
        terminals.setDeclineUrl(context.getString(ResourceIds.SECOND_STRING_ID, session.getSearchUrl()));
        terminals.setPendingUrl(context.getString(ResourceIds.THIRD_STRING_ID, session.getSearchUrl()));
        terminals.setCancelUrl(context.getString(ResourceIds.FIRST_STRING_ID, session.getSearchUrl()));
        terminals.setType("RELY");

        // The request goes to the base URL plus paymentEndpoint with the configured locale.
        // enqueue returns immediately, and the result arrives later on exactly one of the two
        // methods below.
        service.initPayment(session.getSearchUrl(), paymentEndpoint, session.getLocale(), terminals).enqueue(new Callback<PaymentWithTransactions>() {
            @Override
            public void onFailure(Call<PaymentWithTransactions> call, Throwable t) {
                // Transport failures never reach the 409 mapping below, because only a response
                // that actually arrived carries a status or an error body.
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<PaymentWithTransactions> call, Response<PaymentWithTransactions> response) {
                if (response.isSuccessful()) {
                    // The body is passed on as it is. With Retrofit it can be null for a 2xx
                    // response that has no content, such as 204.
                    callback.onSuccess(response.body());
                } else {
                    // ResponseConverter parses the error body into an ErrorResponse. The branch
                    // below reads the result only after getError has been checked against null.
                    ErrorResponse erroResponse = ResponseConverter.convertHostedResponse(response, ErrorResponse.class);
                    ErrorDetail error = erroResponse.getError();
                    if (error != null) {
                        // Here the HTTP status of the response decides the 409 case.
                        // processRelyPayment and initHoolahPayment instead read the code carried
                        // inside the error body.
                        int code = response.code();
                        if (code == 409) {
                            String internalCode = error.getInternalCode();
                            // For example, a 409 with internal code STOCK_2 yields 96 and STOCK_3
                            // yields 97. Any other internal code, null included since the constant
                            // is the receiver of equals, passes the server message through the
                            // String overload of onError.
                            if ("STOCK_2".equals(internalCode)) {
                                callback.onError(96);
                            } else if ("STOCK_3".equals(internalCode)) {
                                callback.onError(97);
                            } else {
                                callback.onError(error.getMessage());
                            }
                        } else {
                            // Any non-409 status that still carries an error detail collapses to
                            // the generic code 2, as does a body without an error detail on the
                            // next branch.
                            callback.onError(2);
                        }
                    } else {
                        callback.onError(2);
                    }
                }
            }
        });
    }

    /**
     * Starts the payment flow behind initAfterPayPayment with fixed failure and success URLs and
     * delivers the checkout data. Unlike initRelyPayment, a non-2xx response maps straight to 2
     * without reading the error body. The Context comes last in this signature.
     */
    public void initAfterpayPayment(NetworkStatus2 status, String paymentEndpoint,
                                    final ResultCallback<AfterpayCheckout> callback,
                                    Context context) {
        CartPaymentService service = getService(context);
        // The two URLs are fixed literals, not derived from the configuration, so they stay the
        // same for every site.
        AfterpayCompleteRequest request = new AfterpayCompleteRequest();
        request.setFailureUrl("https://fail/");
        request.setSuccessUrl("https://ok/");
        service.initAfterPayPayment(session.getSearchUrl(), paymentEndpoint, session.getLocale(), request).enqueue(new Callback<AfterpayCheckout>() {
            @Override
            public void onFailure(Call<AfterpayCheckout> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<AfterpayCheckout> call, Response<AfterpayCheckout> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Completes the same flow at the given endpoint and delivers the resulting order payment. The
     * request object is sent without any field set. Behaviour matches the other simple methods,
     * even though onResponse is declared before onFailure here.
     */
    public void completeAfterpayPayment2(NetworkStatus2 status, String paymentEndpoint,
                                         final ResultCallback<OrderPayment> callback,
                                         Context context) {
        CartPaymentService service = getService(context);
        AfterpayCompleteRequest request = new AfterpayCompleteRequest();
        service.completeAfterpayPayment(session.getSearchUrl(),
                paymentEndpoint, session.getLocale(), request)
                .enqueue(new Callback<OrderPayment>() {
                    @Override
                    public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(2);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderPayment> call, Throwable t) {
                        callback.onError(errorCodeFor(t));
                    }
                });
    }

    /**
     * Sends the result string from the hosted payment page back to the server inside a
     * HostedPaymentResponse2 and delivers the order payment.
     */
    public void getHostedPaymentResult(Context context,final String hostedPaymentResult, NetworkStatus2 status,
                                       String paymentEndpoint, final ErrorCallback<OrderPayment>
                                               callback){
        CartPaymentService service = getService(context);

            HostedPaymentResponse2 paymentResponse = new HostedPaymentResponse2();
            paymentResponse.setHostedPaymentPageResult(hostedPaymentResult);
            service.getHostedPaymentResult(session.getSearchUrl(), paymentEndpoint, session.getLocale(), paymentResponse).enqueue(new Callback<OrderPayment>() {
                @Override
                public void onFailure(Call<OrderPayment> call, Throwable t) {
                    callback.onError(errorCodeFor(t));
                }

                @Override
                public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        // A non-2xx response here reports 1 rather than the 2 used elsewhere. That
                        // is the same value errorCodeFor returns for an IOException.
                        callback.onError(1);
                    }
                }
            });

    }

    /**
     * Fetches the issuer list for the IDEAL type. No request object is sent, only the base URL,
     * the given endpoint and the locale. A successful body is handed over as it is.
     */
    public void getIdealPaymentIssuers(Context context, NetworkStatus2 status, String
            IdealPaymentIssuersEndPoint, final ResultCallback<IdealPaymentIssuers> callback) {
        CartPaymentService service = getService(context);
        service.getIdealPaymentIssuersList(session.getSearchUrl(), IdealPaymentIssuersEndPoint,
                session.getLocale()).enqueue(new Callback<IdealPaymentIssuers>() {
            @Override
            public void onFailure(Call<IdealPaymentIssuers> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<IdealPaymentIssuers> call, Response<IdealPaymentIssuers> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Completes an IDEAL payment for the chosen issuer and delivers the order payment. The issuer
     * string is copied into the request without any check, so a null issuer is sent as null.
     */
    public void completeIdealPayment(Context context, String idealPaymentEndPoint,
                                     NetworkStatus2 status, String issuer,
                                     final ResultCallback<OrderPayment> callback) {
        CartPaymentService service = getService(context);

        // The type field is set to IDEAL here and in initIdealPayment, so both requests identify
        // the same payment type to the server.
        IdealCompleteRequest request = new IdealCompleteRequest();
        request.setType("IDEAL");
        request.setIssuer(issuer);
        service.completeIdealPayment(session.getSearchUrl(), idealPaymentEndPoint, session.getLocale(), request).enqueue(new Callback<OrderPayment>() {
            @Override
            public void onFailure(Call<OrderPayment> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });
    }

    /**
     * Starts an IDEAL payment for an issuer and delivers checkout data. The return URL is a fixed
     * custom-scheme prefix with reference appended, so each payment can be matched when the app is
     * reopened through that URL.
     */
    public void initIdealPayment(Context context, NetworkStatus2 status, String idealPaymentEndPoint,
            String issuer, String reference, final ResultCallback<IdealCheckout> callback) {
        CartPaymentService service = getService(context);
        IdealInitRequest request = new IdealInitRequest();
        request.setType("IDEAL");
        request.setIssuer(issuer);
        // Built by string concatenation, so the reference is added exactly as given. A null
        // reference adds the text null, and an empty one leaves only the prefix.
        request.setReturnUrl("adyencheckout://" + reference);
        service.initIdealPayment(session.getSearchUrl(), idealPaymentEndPoint, session.getLocale(), request).enqueue(new Callback<IdealCheckout>() {
            @Override
            public void onFailure(Call<IdealCheckout> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<IdealCheckout> call, Response<IdealCheckout> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });
    }

    /**
     * Starts an express payment of type CLEARPAY_EXPRESS with two fixed URLs passed to the body's
     * constructor, and delivers the init result. Any non-2xx response maps to 2.
     */
    public void initClearpayExpressPayment(Context context, NetworkStatus2 status, String clearPayPaymentEndPoint, final ResultCallback<ClearPayInitResult> callback) {
        CartPaymentService service = getService(context);
        ClearpayExpressInitRequestBody request = new ClearpayExpressInitRequestBody("http://cancel", "https://static.afterpay.com", "CLEARPAY_EXPRESS");
        service.initClearPayExpressPayment(session.getSearchUrl(), clearPayPaymentEndPoint, session.getLocale(), request).enqueue(new Callback<ClearPayInitResult>() {
            @Override
            public void onFailure(Call<ClearPayInitResult> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<ClearPayInitResult> call, Response<ClearPayInitResult> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });
    }

    /**
     * Sends the token for verification with a second constructor flag of true. The outcome is
     * delivered as an order payment, with 2 for any non-2xx response.
     */
    public void verifyClearpayExpressPayment(Context context, NetworkStatus2 status, final String token, String verifyClearpayExpressEndpoint, final ResultCallback<OrderPayment> callback) {
        CartPaymentService service = getService(context);
        ClearpayExpressVerifyRequestBody request = new ClearpayExpressVerifyRequestBody(token, true);
        service.verifyClearPayExpressPayment(session.getSearchUrl(), verifyClearpayExpressEndpoint, session.getLocale(), request).enqueue(new Callback<OrderPayment>() {
            @Override
            public void onFailure(Call<OrderPayment> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });
    }

    /**
     * Sends the token with type CLEARPAY_EXPRESS to the completion endpoint and delivers the order
     * payment. Failures follow the same 1-or-2 rule as the verify step.
     */
    public void completeClearpayExpressPayment(Context context, NetworkStatus2 status, final String token, String completeClearpayExpressEndpoint, final ResultCallback<OrderPayment> callback) {
        CartPaymentService service = getService(context);
        ClearpayExpressProcessRequestBody request = new ClearpayExpressProcessRequestBody(token, "CLEARPAY_EXPRESS");
        service.completeClearPayExpressPayment(session.getSearchUrl(), completeClearpayExpressEndpoint, session.getLocale(), request).enqueue(new Callback<OrderPayment>() {
            @Override
            public void onFailure(Call<OrderPayment> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });
    }

    /**
     * Delivers the list of payment methods for the endpoint exactly as the server returned it,
     * with no filtering or ordering. The endpoint is the last parameter in this signature, unlike
     * most other methods here.
     */
    public void getPaymentMethods(Context context, NetworkStatus2 status, final ResultCallback<List<PaymentMethod2>> callback, String paymentEndpoint) {
        CartPaymentService service = getService(context);
        service.getPaymentMethod(session.getSearchUrl(), paymentEndpoint, session.getLocale()).enqueue(new Callback<List<PaymentMethod2>>() {
            @Override
            public void onFailure(Call<List<PaymentMethod2>> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<List<PaymentMethod2>> call, Response<List<PaymentMethod2>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });
    }

    /**
     * Starts a payment of type HOOLAH_BNPL with fixed success and cancel URLs. On a failed
     * response it applies the same stock-conflict mapping as initRelyPayment.
     */
    public void initHoolahPayment(Context context, NetworkStatus2 status, String paymentEndpoint, PaymentManager.PaymentMethod2 method, final ErrorCallback<HoolahInitResult> callback) {
        CartPaymentService service = getService(context);

        HoolahInitRequest request = new HoolahInitRequest();
        request.setSuccessUrl("http://ok/");
        request.setCancelUrl("http://cancel");
        request.setType("HOOLAH_BNPL");
        service.initHoolahPayment(session.getSearchUrl(),
                paymentEndpoint, session.getLocale(), request).enqueue(new Callback<HoolahInitResult>() {
            @Override
            public void onFailure(Call<HoolahInitResult> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<HoolahInitResult> call, Response<HoolahInitResult> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }else{
                    ErrorResponse erroResponse = ResponseConverter.convertHostedResponse(response, ErrorResponse.class);
                    ErrorDetail error = erroResponse.getError();
                    if (error != null) {
                        // The 409 test reads the code field of the error body, not the HTTP
                        // status. A null code therefore falls to 2 even when the response itself
                        // was a 409.
                        Integer code = error.getCode();
                        if (code != null && code.intValue() == 409) {
                            String internalCode = error.getInternalCode();
                            if ("STOCK_2".equals(internalCode)) {
                                callback.onError(96);
                            } else if ("STOCK_3".equals(internalCode)) {
                                callback.onError(97);
                            } else {
                                callback.onError(error.getMessage());
                            }
                         }
                        else {
                            callback.onError(2);
                        }
                    }else {
                        callback.onError(2);
                    }
                }
            }
        });

    }

    /**
     * Completes the payment with a request that carries only the type HOOLAH_BNPL. Any non-2xx
     * response maps to 2 without the stock-conflict mapping used by initHoolahPayment.
     */
    public void completeHoolahPayment(Context context, NetworkStatus2 status, String
            completeHoolahEndpoint, final ErrorCallback<OrderPayment> callback){

        CartPaymentService service = getService(context);
        PaymentTypeRequest request = new PaymentTypeRequest();
        request.setType("HOOLAH_BNPL");
        service.completeHoolahPayment(session.getSearchUrl(), completeHoolahEndpoint, session.getLocale(), request).enqueue(new Callback<OrderPayment>() {
            @Override
            public void onFailure(Call<OrderPayment> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });
    }

    /**
     * Starts a payment of type LAYBUY with a fixed cancel URL and a fixed success URL. A failed
     * response gets the stock-conflict mapping, keyed on the HTTP status as in initRelyPayment.
     */
    public void initLaybuyPayment(Context context, NetworkStatus2 status, String paymentEndpoint, PaymentManager.PaymentMethod2 method, final ErrorCallback<LaybuyInitResult> callback) {
        CartPaymentService service = getService(context);

        // The constructor takes the cancel URL, the success URL and the type in that positional
        // order, so swapping arguments would silently swap the URLs sent to the server.
        LaybuyInitRequestBody request = new LaybuyInitRequestBody("http://cancel",
                "https://ok/", "LAYBUY");
        service.initLaybuyPayment(session.getSearchUrl(),
                paymentEndpoint, session.getLocale(), request).enqueue(new Callback<LaybuyInitResult>() {
            @Override
            public void onFailure(Call<LaybuyInitResult> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<LaybuyInitResult> call, Response<LaybuyInitResult> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }else{
                    ErrorResponse erroResponse = ResponseConverter.convertHostedResponse(response, ErrorResponse.class);
                    ErrorDetail error = erroResponse.getError();
                    if (error != null) {
                        int code = response.code();
                        if (code == 409) {
                            String internalCode = error.getInternalCode();
                            if ("STOCK_2".equals(internalCode)) {
                                callback.onError(96);
                            } else if ("STOCK_3".equals(internalCode)) {
                                callback.onError(97);
                            } else {
                                callback.onError(error.getMessage());
                            }
                        }
                        else {
                            callback.onError(2);
                        }
                     }else {
                        callback.onError(2);
                    }
                }
            }
        });

    }

    /**
     * Completes the payment by sending status1 together with type LAYBUY. status1 is a
     * caller-supplied string, separate from the NetworkStatus2 parameter. A non-2xx response maps
     * to 2.
     */
    public void completeLaybuyPayment(Context context, NetworkStatus2 status, String completeLaybuyEndpoint, String status1, final ErrorCallback<OrderPayment> callback) {
        CartPaymentService service = getService(context);

        LaybuyCompleteRequestBody request = new LaybuyCompleteRequestBody(status1, "LAYBUY");
        service.completeLaybuyPayment(session.getSearchUrl(), completeLaybuyEndpoint, session.getLocale(), request).enqueue(new Callback<OrderPayment>() {
            @Override
            public void onFailure(Call<OrderPayment> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });
    }

    /**
     * Processes a RELY payment with a type-only request through processPayment and delivers the
     * order payment. On failure it applies the stock-conflict mapping based on the error body's
     * own code field, as initHoolahPayment does.
     */
    public void processRelyPayment(Context context, NetworkStatus2 status, String completePaymentEndPoint, final ErrorCallback<OrderPayment> callback){
        CartPaymentService service = getService(context);
        PaymentTypeRequest request = new PaymentTypeRequest();
        request.setType("RELY");
        service.processPayment(session.getSearchUrl(), completePaymentEndPoint, session.getLocale(), request).enqueue(new Callback<OrderPayment>() {
            @Override
            public void onFailure(Call<OrderPayment> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    ErrorResponse erroResponse = ResponseConverter.convertHostedResponse(response, ErrorResponse.class);
                    ErrorDetail error = erroResponse.getError();
                    if (error != null) {
                        Integer code = error.getCode();
                        if (code != null && code.intValue() == 409) {
                            String internalCode = error.getInternalCode();
                            if ("STOCK_2".equals(internalCode)) {
                                callback.onError(96);
                            } else if ("STOCK_3".equals(internalCode)) {
                                callback.onError(97);
                            } else {
                                callback.onError(error.getMessage());
                            }
                        }
                        else {
                            // This branch and the next are both reached when the body's code is
                            // not 409, or when the body has no error detail. Both report 2.
                            callback.onError(2);
                        }}      else {
                        callback.onError(2);
                    }
                }
            }

        });
    }

    /**
     * Starts a payment for the given cart identifier with three fixed redirect URLs, for success,
     * failure and timeout, and delivers the credit data. Any non-2xx response maps to 2.
     */
    public void initKlarnaPayment(NetworkStatus2 status, String paymentEndpoint, String cartName,
                                  final ResultCallback<KlarnaCredit> callback,
                                  Context context) {
        CartPaymentService service = getService(context);
        KlarnaInitRequest request = new KlarnaInitRequest();
        request.setIdentifier(cartName);
        RedirectUrls urls = new RedirectUrls();
        urls.setSuccessURL("http://ok/");
        urls.setFailureURL("http://fail/");
        urls.setTimeoutURL("http://timeout/");
        request.setRedirectUrls(urls);
        service.initKlarnaPayment(session.getSearchUrl(), paymentEndpoint, session.getLocale(), request).enqueue(new Callback<KlarnaCredit>() {
            @Override
            public void onFailure(Call<KlarnaCredit> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<KlarnaCredit> call, Response<KlarnaCredit> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Completes the payment with the authorization token and reference obtained by the caller,
     * plus a fixed return URL and the same three redirect URLs as initKlarnaPayment. The result is
     * delivered as an order payment.
     */
    public void completeKlarnaPayment(NetworkStatus2 status,
                                      String paymentEndpoint,
                                      String authorizationToken,
                                      String reference,
                                      final ResultCallback<OrderPayment>
                                              callback, Context context) {
        CartPaymentService service = getService(context);

        KlarnaCompleteRequest request = new KlarnaCompleteRequest();
        request.setAuthorizationToken(authorizationToken);
        request.setReference(reference);
        request.setReturnUrl("https://www.shop.example");

        // A fresh RedirectUrls object is built here rather than shared with initKlarnaPayment, so
        // each request owns its own instance.
        RedirectUrls urls = new RedirectUrls();
        urls.setSuccessURL("http://ok/");
        urls.setFailureURL("http://fail/");
        urls.setTimeoutURL("http://timeout/");
        request.setRedirectUrls(urls);

        service.completeKlarnaPayment(session.getSearchUrl(), paymentEndpoint, session.getLocale(),
                request).enqueue(new Callback<OrderPayment>() {
            @Override
            public void onFailure(Call<OrderPayment> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Starts the express flow with fixed failure and success URLs and delivers the checkout data.
     * The Context is the last parameter, and any non-2xx response maps to 2.
     */
    public void getPaypalExpress(NetworkStatus2 status, String paymentEndPoints, final ResultCallback<PayPalCheckout> callback, Context context) {
        CartPaymentService service = getService(context);

        PaypalExpressInitRequest request = new PaypalExpressInitRequest();
        request.setFailureUrl("https://fail/");
        request.setSuccessUrl("https://ok/");
        service.getPaypalExpress(session.getSearchUrl(), paymentEndPoints, session.getLocale(), request).enqueue(new Callback<PayPalCheckout>() {
            @Override
            public void onFailure(Call<PayPalCheckout> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<PayPalCheckout> call, Response<PayPalCheckout> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Completes a payment with no request object, only the base URL, endpoint and locale. Any
     * non-2xx response maps to 2.
     */
    public void completePaymentWithGiftCard2(Context context, NetworkStatus2 status, String paymentEndpoint, final ResultCallback<OrderPayment> callback){
        CartPaymentService service = getService(context);
        service.completePaymentWithGiftCard(session.getSearchUrl(), paymentEndpoint,
                session.getLocale()).enqueue(new Callback<OrderPayment>() {
            @Override
            public void onFailure(Call<OrderPayment> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Starts a hosted payment whose type is the string form of method, with three fixed redirect
     * URLs sent as the terminals. A null method throws a NullPointerException here, before any
     * request is made.
     */
    public void payWithHostedPayment(Context context, NetworkStatus2 status, String
            payWithHostedEndpoint, PaymentManager.PaymentMethod2 method,
                                     final ErrorCallback<PaymentRecord> callback) {
        final CartPaymentService service = getService(context);
        TerminalRequest terminaleRequest = new TerminalRequest();
        terminaleRequest.setType(method.toString());
        RedirectUrls urls = new RedirectUrls();
        urls.setSuccessURL("http://ok/");
        urls.setFailureURL("http://fail/");
        urls.setTimeoutURL("http://timeout/");
        terminaleRequest.setTerminals(urls);

        service.payWithHostedPayment(session.getSearchUrl(), payWithHostedEndpoint, session.getLocale(), terminaleRequest).enqueue(new Callback<PaymentRecord>() {
            @Override
            public void onFailure(Call<PaymentRecord> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<PaymentRecord> call, Response<PaymentRecord> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Same stock-conflict mapping as initRelyPayment, keyed on the HTTP status. A
                    // non-409 status or a missing error detail reports 2.
                    ErrorResponse erroResponse = ResponseConverter.convertHostedResponse(response, ErrorResponse.class);
                    ErrorDetail error = erroResponse.getError();
                    if (error != null) {
                        int code = response.code();
                        if (code == 409) {
                            String internalCode = error.getInternalCode();
                            if ("STOCK_2".equals(internalCode)) {
                                callback.onError(96);
                            } else if ("STOCK_3".equals(internalCode)) {
                                callback.onError(97);
                            } else {
                                callback.onError(error.getMessage());
                            }
                        } else {
                            callback.onError(2);
                        }
                    } else {
                        callback.onError(2);
                    }
                }
            }

        });
    }

        /**
         * Sends the caller's token holder unchanged as the request body and delivers the resulting
         * payment status. Any non-2xx response maps to 2.
         */
        public void payWithGooglePay2(Context context, NetworkStatus2 status,
                                     String paymentEndPoint,
                                     GooglePayTokenHolder googlePayTokenHolder, final ResultCallback<PaymentStatus> callback) {
        CartPaymentService service = getService(context);
        service.payWithGooglePay(session.getSearchUrl(), paymentEndPoint,
                session.getLocale(), googlePayTokenHolder).
                enqueue(new Callback<PaymentStatus>() {
                    @Override
                    public void onFailure(Call<PaymentStatus> call, Throwable t) {
                        callback.onError(errorCodeFor(t));
                    }

                    @Override
                    public void onResponse(Call<PaymentStatus> call, Response<PaymentStatus> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(2);
                        }
                    }

                });
    }

    /**
     * Sends the caller's completion payload to the endpoint and delivers the completion result.
     * This call passes no locale, only the base URL, endpoint and payload.
     */
    public void completePaypalExpressPayment(NetworkStatus2 status,
                                             PayPalCompletePayload request,
                                             String growlThrPaypalEndpoint,
                                             final ResultCallback<PaymentCompletion> callback,
                                             Context context) {
        CartPaymentService service = getService(context);
        service.paypalExpressPaymentComplete(session.getSearchUrl(), growlThrPaypalEndpoint, request).enqueue(new Callback<PaymentCompletion>() {
            @Override
            public void onFailure(Call<PaymentCompletion> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<PaymentCompletion> call, Response<PaymentCompletion> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Confirms a payment with the caller's payload and delivers the payment record. The third
     * argument is the fixed value 1, in the position where most other calls pass the configured
     * locale.
     */
    public void confirmPaypalPayment(NetworkStatus2 status, PayPalCompletePayload request,
                                     String growlThrPaypalEndpoint, final ResultCallback<PaymentRecord> callback, Context context) {
        CartPaymentService service = getService(context);
        service.paypalPaymentConfirmation(session.getSearchUrl(), growlThrPaypalEndpoint, 1, request).enqueue(new Callback<PaymentRecord>() {
            @Override
            public void onFailure(Call<PaymentRecord> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<PaymentRecord> call, Response<PaymentRecord> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });
    }



    /**
     * Fetches payment details and delivers them as an order payment. paymentDetailsPayLoad goes in
     * the argument position that the other methods use for their endpoint path.
     */
    public void getPaymentDetails2(Context context, NetworkStatus2 status,
                                   String paymentDetailsPayLoad,
                                   final ResultCallback<OrderPayment> callback){
        CartPaymentService service = getService(context);
        service.getPaymentDetails(session.getSearchUrl(), paymentDetailsPayLoad, session.getLocale()).enqueue(new Callback<OrderPayment>() {
            @Override
            public void onFailure(Call<OrderPayment> call, Throwable t) {

                callback.onError(errorCodeFor(t));
            }

            @Override
            public void onResponse(Call<OrderPayment> call, Response<OrderPayment> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

        });

    }

    // 1 for I/O (network) failures, 2 for any other failure
    private static int errorCodeFor(Throwable cause) {
        // instanceof is false for null, so a null cause yields 2.
        if (cause instanceof IOException) {
            return 1;
        } else {
            return 2;
        }
    }
}
