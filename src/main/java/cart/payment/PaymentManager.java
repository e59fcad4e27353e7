/*
 * Runs the app's payment flows by sending each request through one shared CartPaymentClient and
 * passing the outcome back to the caller's callback. Every public network method first checks
 * NetworkStatus2.isOnline. When offline, it reports error code 1 at once and makes no client call.
 * When online, it makes one client call, and the anonymous callback may store the response in a
 * field and write a value to PaymentCache before forwarding it. Start-style calls save a token,
 * message, status, identifier or redirect URL under a per-flow cache key. Several completion calls
 * set paymentComplete from the response and clear the cache once payment succeeds. Because
 * getInstance hands every caller the same object, the stored fields and the getters hold the last
 * successful response of each flow, whoever started it.
 */
package cart.payment;

import android.content.Context;

import app.callback.ErrorCallback;
import app.callback.GooglePayTokenHolder;
import app.callback.ResultCallback;

import app.logging.NetworkStatus2;

import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentRecord;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentWithTransactions;

import payment.PaymentStatus;

import afterpay.AfterpayCheckout;

import clearpay.ClearPayInitResult;

import hoolah.HoolahInitResult;

import laybuy.LaybuyInitResult;

import checkout.IdealCheckout;


import klarna.KlarnaCredit;

import paypal.PayPalCheckout;
import paypal.PaymentCompletion;
import com.vallario.domain.entities.payment.paypal.PayPalCompletePayload;

import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;

import java.util.ArrayList;
import java.util.List;

public class PaymentManager {
    private static PaymentManager instance;
    /**
     * Static, and assigned only by the private constructor. The constructor runs on the first
     * getInstance call alone, so the client passed then serves every network method for the life
     * of the process.
     */
    private static CartPaymentClient client;
    /**
     * Takes values from the start flows under string keys such as "AFTERPAY" or "IDEAL".
     * completion flows wipe it with clear once a payment is confirmed.
     */
    private final PaymentCache cache;
    /**
     * Last OrderPayment from whichever of several completion flows finished most recently. Writers
     * include loadPaymentStatus, loadHostedPaymentById, submitCardPayment, loadPaymentDetails,
     * startPaymentByToken, loadPaymentState, loadPaymentRefund and startPaymentWithToken, so a
     * later flow overwrites an earlier one.
     */
    private OrderPayment hostedPayment;
    private KlarnaCredit klarnaCredit;
    private PaymentRecord cardPayment;
    private PayPalCheckout payPalCheckout;
    private AfterpayCheckout afterpayCheckout;
    private PaymentWithTransactions paymentOptions;
    private List<cart.model.PaymentMethod2> savedPaymentMethods;
    private String idealUrl;
    /**
     * Package-private and false at first. Completion callbacks overwrite it from isPaid or
     * isSuccess, so an unpaid result sets it back to false. completePayment and setPaymentComplete
     * can only change it through the setter.
     */
    boolean paymentComplete = false;

    private HoolahInitResult paymentOutcome;

    /**
     * Passed to some client init calls. getMethodName also turns it into the cache key that
     * startHostedPayment uses.
     */
    public enum PaymentMethod2 {

        CARD, PAYPAL, IDEAL, SOFORT,  GIROPAY,   MASTERPASS, VISA_CHECKOUT, WECHAT, UNIONPAY, ALIPAY, ENTERCASH, TOUCHN_GO_EWALLET, BOOST, GRABPAY, RAZERPAY, FPX,HOOLAH_BNPL, RELY, LAYBUY, CLEARPAY_EXPRESS}

    /**
     * Public and written only by loadPaymentSettings. That method's callback parameter has the
     * same name, so inside it the field must be reached through PaymentManager.this.
     */
    public ClearPayInitResult paymentSettings;

    private LaybuyInitResult paymentInfo;

    /**
     * Private, so instances come only from getInstance. It writes the static client field, not an
     * instance field.
     */
    private PaymentManager(CartPaymentClient cartSdkClient, PaymentCache cache) {
        // Shared client used by all services contained in PaymentManager
        client = cartSdkClient;
        this.cache = cache;
    }

    public static PaymentManager getInstance(CartPaymentClient cartSdkClient, PaymentCache cache) {

        if (instance == null) {
            // Created once; later calls reuse the first instance and ignore their arguments
            instance = new PaymentManager(cartSdkClient, cache);
        }

        // Return the PaymentManager instance
        return instance;
    }

    /**
     * Returns the constant's own name for CARD through ENTERCASH and for LAYBUY.
     * TOUCHN_GO_EWALLET, BOOST, GRABPAY, RAZERPAY, FPX, HOOLAH_BNPL, RELY and CLEARPAY_EXPRESS
     * break out of the switch and reach the final return null. For example, CARD gives "CARD" and
     * GRABPAY gives null. A null argument makes the enum switch throw NullPointerException.
     */
    private String getMethodName(PaymentMethod2 paymentMethod) {
        switch (paymentMethod) {
            case CARD:
                return "CARD";
            case PAYPAL:
                return "PAYPAL";
            case IDEAL:
                return  "IDEAL";
            case SOFORT:
                return  "SOFORT";
            case GIROPAY:
                return "GIROPAY";
            case MASTERPASS:
                return "MASTERPASS";
            case VISA_CHECKOUT:
                return "VISA_CHECKOUT";
            case WECHAT:
                return "WECHAT";
            case UNIONPAY:
                return "UNIONPAY";
            case ALIPAY:
                return "ALIPAY";
            case ENTERCASH:
                return "ENTERCASH";
            case TOUCHN_GO_EWALLET:
                break;
            case BOOST:
                break;
            case GRABPAY:
                break;
            case RAZERPAY:
                break;
            case FPX:
                break;
            case HOOLAH_BNPL:
                break;
            case RELY:
                break;
            case LAYBUY:
                return "LAYBUY";
            case CLEARPAY_EXPRESS:
                break;
        }
        // Reached only by the cases above that break instead of returning.
        return null;
    }

    /**
     * Null until startIdeal receives a non-null IdealCheckout. After that it holds the most recent
     * redirect URL.
     */
    public String getIdealUrl() {
        return idealUrl;
    }

    /**
     * Fetches the issuer list for the given id and hands it straight to the callback without
     * storing it. On the online path, a null callback simply drops the result.
     */
    public void loadPaymentResult(Context context, NetworkStatus2 networkStatus, String id, ResultCallback<IdealPaymentIssuers> callback) {

        if(networkStatus.isOnline()) {
            client.getIdealPaymentIssuers(context, networkStatus, id, new ResultCallback<IdealPaymentIssuers>() {
                @Override
                public void onSuccess(IdealPaymentIssuers result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(int code) {
                    if(callback != null) {
                        callback.onError(code);
                    }
                }
            });
        } else

            callback.onError(1);
    }

    /**
     * Pure pass-through of client.getPaymentDetails2. Unlike the completion flows, it stores
     * nothing in hostedPayment and leaves paymentComplete and the cache untouched.
     */
    public void loadHostedPayment(Context context, NetworkStatus2 networkStatus, String id, ResultCallback<OrderPayment> callback) {
        if (networkStatus.isOnline()) {
            client.getPaymentDetails2(context, networkStatus, id, new ResultCallback<OrderPayment>() {
                @Override
                public void onSuccess(OrderPayment result) {

                    callback.onSuccess(result);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else
            callback.onError(1);
    }


    /**
     * shopperReference is the client's last argument, after the anonymous callback. On error the
     * saved list keeps its previous value.
     */
    public void loadSavedPaymentMethods(Context context, NetworkStatus2 networkStatus, ResultCallback<List<cart.model.PaymentMethod2>> paymentMethods, String shopperReference) {

        if(networkStatus.isOnline()) {
            client.getPaymentMethods(context, networkStatus, new ResultCallback<List<cart.model.PaymentMethod2>>()

            {
           @Override
           public void onSuccess(List<cart.model.PaymentMethod2> result) {

               // Copies the response into a fresh ArrayList. savedPaymentMethods and the list
               // given to the caller are therefore this copy, not the client's list. Each success
               // replaces the whole list; it never appends to the old one.
               savedPaymentMethods = new ArrayList<>();
               savedPaymentMethods.addAll( result);
               paymentMethods.onSuccess(savedPaymentMethods);

           }

           @Override
           public void onError(int code) {

            paymentMethods.onError(code);

           }
       }

                    , shopperReference);
        } else
            paymentMethods.onError(1);
    }

    /**
     * Starts the express checkout for sessionId and remembers the returned PayPalCheckout for
     * getPayPalCheckout.
     */
    public void startPayPalExpress(NetworkStatus2 networkStatus, String sessionId, ResultCallback<PayPalCheckout> callback, Context context) {
        if(networkStatus.isOnline()) {

            client.getPaypalExpress(networkStatus, sessionId, new ResultCallback<PayPalCheckout>()
            {
            @Override
            public void onSuccess(PayPalCheckout result) {

                payPalCheckout = result;

                // Field and cache are written before the callback fires. A callback that reads
                // getPayPalCheckout or the "PAYPAL_EXPRESS" cache entry therefore sees this
                // response.
                cache.save(context,payPalCheckout.getMessage(),"PAYPAL_EXPRESS");

                callback.onSuccess(result);

            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        }, context);
        } else
            callback.onError(1);
    }

    /**
     * Set only by loadPaymentMethod's success callback, otherwise null.
     */
    public PaymentWithTransactions getPaymentOptions() {
        return paymentOptions;
    }

    /**
     * Saves the checkout's token under "AFTERPAY" and keeps the checkout for getAfterpayCheckout,
     * both before notifying the caller.
     */
    public void startAfterpay(NetworkStatus2 networkStatus, String id, ResultCallback<AfterpayCheckout> callback, Context context) {
        if(networkStatus.isOnline()) {

            client.initAfterpayPayment(networkStatus, id, new ResultCallback<AfterpayCheckout>()
            {
            @Override
            public void onSuccess(AfterpayCheckout result) {

                afterpayCheckout = result;

                cache.save(context, afterpayCheckout.getToken(), "AFTERPAY");

                callback.onSuccess(result);
            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        },context);
        } else
            callback.onError(1);
    }

    /**
     * The callback parameter shares its name with the public field paymentSettings. Inside this
     * method the bare name means the callback.
     */
    public void loadPaymentSettings(Context context, NetworkStatus2 networkStatus, String id, ResultCallback<ClearPayInitResult> paymentSettings) {

        if(networkStatus.isOnline()) {
            client.initClearpayExpressPayment(context, networkStatus, id, new ResultCallback<ClearPayInitResult>()
            {

        @Override
            public void onSuccess(ClearPayInitResult result) {

                // Without the PaymentManager.this qualifier, this assignment would target the
                // callback parameter and would not compile, because the types differ.
                PaymentManager.this.paymentSettings = result;

                // Tests the callback parameter, not the stored field.
                if (paymentSettings != null)
                    paymentSettings.onSuccess(result);

            }

            @Override
            public void onError(int code) {
                paymentSettings.onError(code);
            }
        });
        } else
            paymentSettings.onError(1);
    }

    /**
     * Keeps the HoolahInitResult in paymentOutcome for getPaymentOutcome. ErrorCallback has two
     * onError overloads, a String message and an int code, and both are forwarded unchanged.
     */
    public void loadPaymentSession(Context context, NetworkStatus2 networkStatus, String id, PaymentMethod2 paymentMethod,ErrorCallback<HoolahInitResult> callback) {

        if(networkStatus.isOnline()) {

            client.initHoolahPayment(context, networkStatus, id, paymentMethod, new ErrorCallback<HoolahInitResult>() {
                @Override
                public void onSuccess(HoolahInitResult outcome) {

                    paymentOutcome = outcome;

                    if (callback != null)
                        callback.onSuccess(outcome);

                }

                @Override
                public void onError(String error) {

                    callback.onError(error);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }

            });

        } else

            callback.onError(1);
    }

    /**
     * Only a non-null result updates idealUrl and the "IDEAL" cache entry. A null result still
     * reaches the callback as onSuccess(null), and idealUrl keeps its earlier value.
     */
    public void startIdeal(Context context, NetworkStatus2 networkStatus, String orderId, String issuerId, String token, ResultCallback<IdealCheckout> callback) {

        if (networkStatus.isOnline()) {

            client.initIdealPayment(context, networkStatus, orderId,  issuerId, token, new ResultCallback<IdealCheckout>() {
                @Override
                public void onSuccess(IdealCheckout result) {

                    if(result != null) {
                        idealUrl = result.getRedirectUrl();

                        // startHostedPayment writes the same "IDEAL" key when called with IDEAL,
                        // so whichever runs last decides the stored value.
                        cache.save(context,idealUrl, "IDEAL");

                    }

                    if (callback != null)
                        callback.onSuccess(result);

                }

                @Override
                public void onError(int code) {

                    if (callback != null) {
                        callback.onError(code);
                    }

                }

            });

        } else

            callback.onError(1);

    }

    /**
     * Stores the credit and caches its status under the key "KLARNA CREDIT", which contains a
     * space, before notifying creditCallback.
     */
    public void startKlarna(NetworkStatus2 networkStatus, String paymentId, String token, ResultCallback<KlarnaCredit> creditCallback, Context context) {
        if(networkStatus.isOnline()) {

            client.initKlarnaPayment(networkStatus, paymentId, token, new ResultCallback<KlarnaCredit>() {
                @Override
                public void onSuccess(KlarnaCredit result) {

                    klarnaCredit = result;

                    cache.save(context,klarnaCredit.getStatus(),"KLARNA CREDIT");

                    creditCallback.onSuccess(result);
                }

                @Override
                public void onError(int code) {
                    creditCallback.onError(code);
                }
            }, context);
        } else
            creditCallback.onError(1);
    }

    /**
     * Same shadowing as loadPaymentSettings. The callback parameter is named paymentInfo like the
     * field, hence the qualified assignment in the success callback.
     */
    public void loadPaymentInfo(Context context, NetworkStatus2 networkStatus, String code, PaymentMethod2 paymentMethod, ErrorCallback<LaybuyInitResult> paymentInfo) {

        if(networkStatus.isOnline()) {

            client.initLaybuyPayment(context, networkStatus, code, paymentMethod, new ErrorCallback<LaybuyInitResult>() {
                @Override
                public void onSuccess(LaybuyInitResult result) {

                    PaymentManager.this.paymentInfo = result;

                    // Checks the callback parameter. The field was already assigned on the line
                    // above.
                    if (paymentInfo != null)
                        paymentInfo.onSuccess(result);

                }

                @Override
                public void onError(String error) {

                    paymentInfo.onError(error);

                }

                @Override
                public void onError(int code) {
                    paymentInfo.onError(code);
                }

            });

        } else

            paymentInfo.onError(1);
    }

    /**
     * The parameter paymentOptions hides the field of that name. The success callback assigns the
     * field through PaymentManager.this and then calls the parameter.
     */
    public void loadPaymentMethod(Context context, NetworkStatus2 networkStatus, String code, PaymentMethod2 paymentMethod, ErrorCallback<PaymentWithTransactions> paymentOptions) {

        if(networkStatus.isOnline()) {

            client.initRelyPayment(context, networkStatus, code, paymentMethod, new ErrorCallback<PaymentWithTransactions>() {
                @Override
                public void onSuccess(PaymentWithTransactions result) {

                    PaymentManager.this.paymentOptions = result;

                    paymentOptions.onSuccess(result);

                }

                @Override
                public void onError(String error) {

                    paymentOptions.onError(error);

                }

                @Override
                public void onError(int code) {
                    paymentOptions.onError(code);
                }

            });

        } else

            paymentOptions.onError(1);

    }

    /**
     * Reflects only the last writer of paymentComplete, which may be any completion flow or
     * setPaymentComplete.
     */
    public boolean isPaymentComplete() {

        return paymentComplete;

    }

    /**
     * Records the OrderPayment and its paid flag, but unlike submitCardPayment it leaves the cache
     * in place even when paid.
     */
    public void loadPaymentStatus(Context context, NetworkStatus2 networkStatus, String payFranceId, ResultCallback<OrderPayment> collectionInfo) {

            if (networkStatus.isOnline()) {

                client.completePaymentWithGiftCard2(context, networkStatus, payFranceId, new ResultCallback<OrderPayment>() {
                        @Override
                        public void onSuccess(OrderPayment result) {

                            hostedPayment = result;

                            paymentComplete = hostedPayment.isPaid();

                            if(collectionInfo != null)
                                collectionInfo.onSuccess(result);

                        }

                        @Override
                        public void onError(int code) {

                            if(collectionInfo != null)
                                collectionInfo.onError(code);

                        }
                    });

            } else

                collectionInfo.onError(1);
        }


    /**
     * Sends the token holder for payFranceId and forwards the PaymentStatus. Nothing is stored,
     * and paymentComplete and the cache stay as they were.
     */
    public void payWithGooglePay(Context context, NetworkStatus2 networkStatus, String payFranceId, GooglePayTokenHolder googlePaymentToken, ResultCallback<PaymentStatus> collectionInfo) {

        if (networkStatus.isOnline()) {

            client.payWithGooglePay2(context, networkStatus, payFranceId, googlePaymentToken, new ResultCallback<PaymentStatus>() {

                @Override
                public void onSuccess(PaymentStatus result) {

                    if(collectionInfo != null)
                        collectionInfo.onSuccess(result);

                }

                @Override
                public void onError(int code) {

                    if(collectionInfo != null)
                        collectionInfo.onError(code);

                }
            });

        } else

            collectionInfo.onError(1);

    }

    /**
     * Starts a payment for the chosen method and caches the returned payment id under
     * getMethodName's key. For example, CARD stores under "CARD", while FPX or GRABPAY give a null
     * key.
     */
    public void startHostedPayment(Context context, NetworkStatus2 networkStatus, String payFranceId, PaymentMethod2 paymentMethod, ErrorCallback<PaymentRecord> payment) {

        if (networkStatus.isOnline()) {

            client.payWithHostedPayment(context, networkStatus, payFranceId, paymentMethod, new ErrorCallback<PaymentRecord>() {

                @Override
                public void onSuccess(PaymentRecord result) {

                    cardPayment = result;

                    // Runs before the caller is notified, so getCardPayment already returns this
                    // record inside the callback.
                    cache.save(context,cardPayment.getPaymentId(), getMethodName(paymentMethod));

                    if (payment != null)
                        payment.onSuccess(result);

                }

                @Override
                public void onError(String error) {

                    payment.onError(error);

                }

                @Override
                public void onError(int code) {
                    payment.onError(code);
                }

            });

        } else

            payment.onError(1);

    }

    /**
     * paymentComplete takes result.isSuccess() directly. A failed completion therefore sets it
     * false even if an earlier flow had set it true, and in that case the cache is not cleared.
     */
    public void submitPayment(NetworkStatus2 networkStatus, PayPalCompletePayload request, String idpfOrderCode, ResultCallback<PaymentCompletion> paymentCompletion, Context context) {
        if(networkStatus.isOnline()) {

            client.completePaypalExpressPayment(networkStatus, request, idpfOrderCode, new ResultCallback<PaymentCompletion>()
            {

                @Override
                public void onSuccess(PaymentCompletion result) {

                    paymentComplete = result.isSuccess();

                    if(paymentComplete)
                        cache.clear(context);

                    if(paymentCompletion != null)
                        paymentCompletion.onSuccess(result);
                }

                @Override
                public void onError(int code) {

                    paymentCompletion.onError(code);

                }
            }, context);
        } else
            paymentCompletion.onError(1);
    }

    /**
     * Confirms the order with the given payload and forwards the PaymentRecord. Nothing is stored
     * here, not even cardPayment.
     */
    public void loadPaymentConfirmation(NetworkStatus2 networkStatus, PayPalCompletePayload request, String orderCode, ResultCallback<PaymentRecord> callback, Context context) {

        if(networkStatus.isOnline()) {
            client.confirmPaypalPayment(networkStatus, request, orderCode, new ResultCallback<PaymentRecord>()
            {

            @Override
            public void onSuccess(PaymentRecord result) {

                if(callback != null)
                    callback.onSuccess(result);

            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        },context);
        } else
            callback.onError(1);
    }

    /**
     * This and the following getters return null until their flow's first success. After that they
     * return the latest stored response, never a copy.
     */
    public AfterpayCheckout getAfterpayCheckout() {
        return afterpayCheckout;
    }

    public ClearPayInitResult getPaymentSettings() {
        return paymentSettings;
    }

    public KlarnaCredit getKlarnaCredit() {
        return klarnaCredit;
    }

    public LaybuyInitResult getPaymentInfo() {
        return paymentInfo;
    }

    public PayPalCheckout getPayPalCheckout() {
        return payPalCheckout;
    }

    public List<cart.model.PaymentMethod2> getSavedPaymentMethods() {
        return savedPaymentMethods;
    }

    public PaymentRecord getCardPayment() {
        return cardPayment;
    }

    public OrderPayment getHostedPayment() {
        return hostedPayment;
    }

    /**
     * Stores the OrderPayment in hostedPayment but does not update paymentComplete or clear the
     * cache. Callers must use the result's own paid state.
     */
    public void loadHostedPaymentById(Context context, NetworkStatus2 networkStatus, String payMohId, String buyMohId, ResultCallback<OrderPayment> callback) {

        if(networkStatus.isOnline()) {

            client.completeClearpayExpressPayment(context, networkStatus, payMohId, buyMohId, new ResultCallback<OrderPayment>()
            {

            @Override
            public void onSuccess(OrderPayment result) {

                hostedPayment = result;

                if(callback!= null)
                callback.onSuccess(result);

            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        });
        }else

            callback.onError(1);
    }

    /**
     * Used by completePayment. Callers outside the flows can also force the flag either way.
     */
    public void setPaymentComplete(boolean paymentComplete) {
        this.paymentComplete = paymentComplete;
    }

    /**
     * Verifies with authToken and id and forwards the OrderPayment without storing it.
     */
    public void   loadPaymentOutcome(Context context, NetworkStatus2 networkStatus, String authToken, String id, ResultCallback<OrderPayment> callback) {

        if (networkStatus.isOnline()) {

            client.verifyClearpayExpressPayment(context, networkStatus, authToken, id, new ResultCallback<OrderPayment>()
            {

          @Override
          public void onSuccess(OrderPayment result) {

              if(callback!= null)
              callback.onSuccess(result);

          }

          @Override
          public void onError(int code) {
              callback.onError(code);
          }
      });

        } else
            callback.onError(1);

    }

    /**
     * Completes via completeAfterpayPayment2 and follows the full completion pattern. It keeps the
     * result, derives paymentComplete from isPaid, and clears the cache only when paid, all before
     * calling back.
     */
    public void submitCardPayment(NetworkStatus2 networkStatus, String payMohId, ResultCallback<OrderPayment> callback, Context context) {

        if(networkStatus.isOnline()) {

            client.completeAfterpayPayment2(networkStatus, payMohId, new ResultCallback<OrderPayment>()
            {

    @Override
    public void onSuccess(OrderPayment result) {
        hostedPayment = result;

        paymentComplete = hostedPayment.isPaid();

        if(paymentComplete)
            cache.clear(context);

        callback.onSuccess(result);

    }

    @Override
    public void onError(int code) {
        callback.onError(code);
    }
},context);
        } else

            callback.onError(1);

    }

    /**
     * klarnaToken is handed to completeHoolahPayment as its token. The callback gets
     * hostedPayment, the same object as result. The flag is updated, but the cache is never
     * cleared here.
     */
    public void loadPaymentDetails(Context context, NetworkStatus2 networkStatus, String klarnaToken, ErrorCallback<OrderPayment> paymentDetails) {

        if (networkStatus.isOnline()) {

            client.completeHoolahPayment(context, networkStatus, klarnaToken, new ErrorCallback<OrderPayment>() {
                @Override
                public void onSuccess(OrderPayment result) {

                    hostedPayment = result;

                    paymentComplete = hostedPayment.isPaid();

                    paymentDetails.onSuccess(hostedPayment);

                }

                @Override
                public void onError(String error) {

                    paymentDetails.onError(error);

                }

                @Override
                public void onError(int code) {
                    paymentDetails.onError(code);
                }
            });

        } else

            paymentDetails.onError(1);

    }

    /**
     * Unlike the other completion flows, it can only set paymentComplete to true. A null or unpaid
     * result leaves the flag as it was, for example still true from an earlier flow, and keeps the
     * cache.
     */
    public void completePayment(Context context, String crtToken, NetworkStatus2 networkStatus, String verificationCode, ResultCallback<OrderPayment> collection) {

        if(networkStatus.isOnline()) {

            client.completeIdealPayment(context, crtToken, networkStatus, verificationCode, new ResultCallback<OrderPayment>() {

                @Override
                public void onSuccess(OrderPayment result) {

                    // The null check guards isPaid. A null result skips both the flag and the
                    // cache step and is still forwarded as onSuccess(null).
                    if (result != null)

                        if (result.isPaid()) {

                            setPaymentComplete(true);

                            cache.clear(context);

                        }

                    if (collection != null)
                        collection.onSuccess(result);

                }

                @Override
                public void onError(int code) {

                    if (collection != null)
                        collection.onError(code);

                }

            });

        } else

            collection.onError(1);

    }

    /**
     * Same sequence as submitCardPayment: store the result, set paymentComplete from isPaid, clear
     * the cache if paid, then notify. Here it is done through completeKlarnaPayment with the
     * verification code and both ids.
     */
    public void startPaymentByToken(NetworkStatus2 networkStatus, String verificationCode, String mohId, String IDPFCode, ResultCallback<OrderPayment> payment, Context context) {

        if(networkStatus.isOnline()) {

            client.completeKlarnaPayment(networkStatus, verificationCode, mohId, IDPFCode, new ResultCallback<OrderPayment>()
            {

            @Override
            public void onSuccess(OrderPayment result) {

                hostedPayment = result;

                paymentComplete = hostedPayment.isPaid();

                if(paymentComplete)
                    cache.clear(context);

                payment.onSuccess(result);

            }

            @Override
            public void onError(int code) {
                payment.onError(code);
            }
        },context);
        } else
            payment.onError(1);
    }

    /**
     * Completes with orderCode and token. It stores the result and the paid flag but leaves the
     * cache alone, then forwards the stored hostedPayment.
     */
    public void loadPaymentState(Context context, NetworkStatus2 networkStatus, String orderCode, String token, ErrorCallback<OrderPayment> paymentState) {

        if(networkStatus.isOnline()) {

            client.completeLaybuyPayment(context, networkStatus, orderCode, token, new ErrorCallback<OrderPayment>() {
                @Override
                public void onSuccess(OrderPayment result) {

                    hostedPayment = result;

                    paymentComplete = hostedPayment.isPaid();

                    paymentState.onSuccess(hostedPayment);

                }

                @Override
                public void onError(String error) {

                    paymentState.onError(error);

                }

                @Override
                public void onError(int code) {
                    paymentState.onError(code);
                }

            });

        } else

            paymentState.onError(1);

    }

    /**
     * Sends timeToken to processRelyPayment. Success updates hostedPayment and paymentComplete
     * without touching the cache, and both onError overloads are relayed.
     */
    public void loadPaymentRefund(Context context, NetworkStatus2 networkStatus, String timeToken, ErrorCallback<OrderPayment> paymentRefund) {

        if(networkStatus.isOnline()) {

            client.processRelyPayment(context, networkStatus, timeToken, new ErrorCallback<OrderPayment>() {
                @Override
                public void onSuccess(OrderPayment result) {

                    hostedPayment = result;

                    paymentComplete = hostedPayment.isPaid();

                    paymentRefund.onSuccess(hostedPayment);

                }

                @Override
                public void onError(String error) {

                    paymentRefund.onError(error);

                }

                @Override
                public void onError(int code) {
                    paymentRefund.onError(code);
                }

            });

        } else

            paymentRefund.onError(1);

    }

    /**
     * Holds the result of the last successful loadPaymentSession, or null before one.
     */
    public HoolahInitResult getPaymentOutcome() {
        return paymentOutcome;
    }

    /**
     * Resolves the hosted result for sessionToken and uca and runs the full completion pattern. It
     * stores the result, sets the flag from isPaid, and clears the cache when paid. Both error
     * overloads and success are skipped silently if the callback is null.
     */
    public void startPaymentWithToken(Context context, String uca, NetworkStatus2 networkStatus, String sessionToken, ErrorCallback<OrderPayment> callback) {
        if(networkStatus.isOnline()) {
            client.getHostedPaymentResult(context, uca, networkStatus, sessionToken, new ErrorCallback<OrderPayment>()
            {

            @Override
            public void onSuccess(OrderPayment result) {

                hostedPayment = result;

                paymentComplete = hostedPayment.isPaid();

                if (paymentComplete)
                    cache.clear(context);

                if (callback != null)
                    callback.onSuccess(result);

            }

            @Override
            public void onError(int code) {

                if (callback != null)
                    callback.onError(code);

            }

            @Override
            public void onError(String error) {
                if(callback != null)
                    callback.onError(error);
            }


        });
    } else

            callback.onError(1);

    }
}
