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
}
