/*
 * The customer account operations behind one interface, written as Kotlin suspend functions in
 * their Java shape: each Object-returning method ends in a Continuation that receives a Result.
 * Both login methods take the current time as a parameter instead of reading a clock. Six members
 * return without a Continuation: peekCustomer, the two token getters, logoutAndReset, and the
 * isJDXCustomer and isEligibleForLoyalty checks, which hand back a Result directly.
 * subscribeToNewsLetter reports only success or failure through a Result of Void.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload;
import com.vallario.domain.entities.customer.KlarnaInstoreSignUpResponse;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody;
import com.vallario.domain.entities.customer.NikeConnectRequest;
import com.vallario.domain.entities.customer.NikeConnectResponse;
import com.vallario.domain.entities.customer.PaymentCards;
import com.vallario.domain.entities.customer.ResetPasswordResult;

import java.util.Calendar;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface CustomerRepository {
	Object doLogin(String email, String password, long now, Continuation<? super Result<Customer>> c);
	Object getCustomerDetails(Continuation<? super Result<Customer>> c);
	Customer peekCustomer();
	Object updateCustomerDetails(Customer customer, Continuation<? super Result<Customer>> c);
	Object updateAddresses(List<Address> addresses, Continuation<? super Result<Customer>> c);
	Object createCustomer(Customer customer, Continuation<? super Result<Customer>> c);
	Object subscribeToNewsLetter(NewsLetterSubscriptionBody body, Continuation<? super Result<Void>> c);
	Object resetPassword(Continuation<? super Result<ResetPasswordResult>> c);
	/**
	 * Answers at once, without suspending, from a caller-given time in milliseconds.
	 */
	Result<Boolean> isJDXCustomer(long previousTimeInMilli);
	Object doLoginWithRefreshToken(long now, Continuation<? super Result<Customer>> c);
	String getAccessToken();
	String getRefershToken();
	void logoutAndReset();
	Object nikeConnect(NikeConnectRequest nikeConnectRequest, Continuation<? super Result<NikeConnectResponse>> c);
	Object nikeDisconnect(Continuation<? super Result<NikeConnectResponse>> c);
	/**
	 * Answers at once from a caller-given Calendar, an age threshold and the last order date,
	 * which arrives as a String rather than a date type.
	 */
	Result<Boolean> isEligibleForLoyalty(Calendar today, String lastOrderDate, int eligibleAge);
	/**
	 * syncWithServer lets the caller choose whether the server is contacted for the card list.
	 */
	Object getStoredPaymentCards(boolean syncWithServer, Continuation<? super Result<PaymentCards>> c);
	Object deleteStoredCard(String id, Continuation<? super Result<PaymentCards>> c);
	Object subscribeKlarnaInstore(Continuation<? super Result<KlarnaInstoreSignUpResponse>> c);
	Object getKlarnaInstoreToken(Continuation<? super Result<KlarnaInstoreToken>> c);
	Object authorizeKlarnaInstore(KlarnaAuthorizationPayload klarnaAuthorizationPayload, Continuation<? super Result<Customer>> c);
	Object activateLoyalty(Continuation<? super Result<Customer>> c);
	Object setAddressAsPrimaryAddress(Address address, Continuation<? super Result<Customer>> c);
}
