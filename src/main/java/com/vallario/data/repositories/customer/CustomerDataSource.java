/*
 * Contract for remote customer operations: reading and updating the profile, loyalty activation,
 * in-store payment sign-up, linking an external account, password reset, stored cards, account
 * creation and newsletter sign-up. Each method is a Kotlin suspend function as seen from Java. It
 * takes a trailing Continuation and returns either its value or the coroutine-suspended marker.
 * When it resumes, it does so with a Result that carries success or failure rather than throwing.
 */
package com.vallario.data.repositories.customer;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload;
import com.vallario.domain.entities.customer.KlarnaInstoreSignUpResponse;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody;
import com.vallario.domain.entities.customer.NikeConnectRequest;
import com.vallario.domain.entities.customer.NikeConnectResponse;
import com.vallario.domain.entities.customer.PaymentCards;
import com.vallario.domain.entities.customer.ResetPasswordResult;

import kotlin.coroutines.Continuation;

public interface CustomerDataSource {

    /**
     * Reading the profile and activating loyalty both identify the customer only by the access
     * token and resume with a full Customer. Updating takes the Customer itself and no token.
     */
    Object getCustomerDetails(String accessToken, Continuation<? super Result<Customer>> cont);

    Object updateCustomerDetails(Customer customerDetails, Continuation<? super Result<Customer>> cont);

    Object activateLoyalty(String accessToken, Continuation<? super Result<Customer>> cont);

    /**
     * The token call is keyed by a store id. The subscription and authorization calls below take a
     * url from the caller instead of a store id. Authorization resumes with a Customer rather than
     * a dedicated response type.
     */
    Object getKlarnaInstoreToken(String storeId, Continuation<? super Result<KlarnaInstoreToken>> cont);
    Object subscribeKlarnaInstore(String url, Continuation<? super Result<KlarnaInstoreSignUpResponse>> cont);
    Object authorizeKlarnaInstore(String url,
                                  KlarnaAuthorizationPayload klarnaPayload,
                                  Continuation<? super Result<Customer>> cont);

    Object connectNike(NikeConnectRequest nikeConnectRequest, String accessToken, Continuation<? super Result<NikeConnectResponse>> cont);

    Object disconnectNike(String accessToken, Continuation<? super Result<NikeConnectResponse>> cont);

    Object resetPassword(String email, Continuation<? super Result<ResetPasswordResult>> cont);

    /**
     * The forceRefresh flag is the caller's way to ask for a new fetch instead of an earlier
     * answer. Deleting a card also resumes with PaymentCards rather than a bare success flag.
     */
    Object getStoredPaymentCard(String accessToken, boolean forceRefresh, Continuation<? super Result<PaymentCards>> cont);

    Object deleteStoredCard(String cardId, String accessToken, Continuation<? super Result<PaymentCards>> cont);

    Object createCustomer(Customer customerData, Continuation<? super Result<Customer>> cont);

    /**
     * Resumes with Result<Void>, so a success carries no payload and only whether the Result
     * succeeded or failed matters.
     */
    Object subscribeNewsLetter(NewsLetterSubscriptionBody newsLetterSubscriptionBody,
                               Continuation<? super Result<Void>> cont);
}
