/*
 * Callback contract the account screens use to report field changes, messages, errors, visibility,
 * loading and refresh to their host. Implementers must supply every abstract method; showScreen
 * forwards to onPasswordChanged, while onCardsUpdated and onCustomerDetailsSaved do nothing unless
 * overridden.
 */
package com.jd.vallario.ui.account;

public interface AccountFragmentUpdateListener {
	void onEmailChanged (String first, String second);
	void showMessage (String message);
	void showAccountError(String title, String error);

	void onPhoneNbrChanged (String first, String second);

	void onPasswordChanged (String first, String second);

	void setEmailVisible(boolean visible);
	void setPhoneVisible(boolean visible);

	void setLoading(boolean isLoading);

	void onAccountRefresh();
	void setRefreshEnabled(boolean isEnabled);

	/** Opens the account screen of a key ("CustomerDetails", "AddressBook", ...); the More tab routes it as onPasswordChanged. */
	default void showScreen(String screen, String customerId) {
		onPasswordChanged(screen, customerId);
	}

	void onProfileSaved(String first, String second);

	/**
	 * The body is empty, so hosts that never deal with cards need not override it and card updates
	 * are silently dropped for them.
	 */
	default void onCardsUpdated(boolean cardsUpdated, String fragTag, String storeId, boolean nChecked,
								boolean isDefault, String cardToken, String brand, String last4Digits) {
	}

	/**
	 * This also has an empty default, so a save result is lost unless the host overrides it.
	 */
	default void onCustomerDetailsSaved(boolean successful, String email, String gender, boolean receiveEmail,
										boolean receiveSms, String floorNo, String lastName, String firstName) {
	}
}
