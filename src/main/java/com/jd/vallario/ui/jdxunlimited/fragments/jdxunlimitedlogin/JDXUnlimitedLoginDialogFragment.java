/*
 * Shows a bottom sheet dialog where the user signs in with email and password, and acts as the
 * login view for the presenter. onCreateView inflates the layout and builds the presenter, which
 * registers itself back through setPresenter. The presenter gets a network checker, a session
 * manager and a cart manager. onCreateView then wires the button and the keyboard Go action, and
 * calls start. The presenter calls back into the view methods. Several of those repost themselves
 * to the main thread when called from another thread, since widgets may only be touched there. A
 * successful sign-in is passed on to the LoginCallBack set by the host, if any.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.jdxunlimited.LoginCallBack;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.scotts.menswear.R;

import app.data.model.Customer2;

import app.cart.CartManager;

import app.customer.CustomerClient;
import app.customer.SessionManager;
import app.customer.TokenStore;

import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;

import app.tracking2.AirshipEvents;
import app.tracking2.FirebaseEventTracker;
import app.tracking2.ProductTracker;

import snackbar.SnackbarBuilder;

import settings.AppSettings;

public class JDXUnlimitedLoginDialogFragment extends BottomSheetDialogFragment implements JDXUnlimitedLoginContract$View {

    JDXUnlimitedLoginContract$Presenter presenter;
    /**
     * Created when the fragment is constructed and handed to the presenter, which reads the
     * current cart from it and updates cart details after sign-in.
     */
    private CartManager userSession = ServiceFactory.createClient();
    private LoadingProgressView progressView;
    private RelativeLayout buttonContainer;
    private CustomEditText passwordField;
    private CustomEditText emailField;
    /**
     * Stays null unless setLoginCallBack is called; onLoginSuccess then does nothing.
     */
    private LoginCallBack loginCallBack;

    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_jdx_unlimited_sign_in, container, false);

        // The presenter uses this to authenticate; it is built from the customer client and token
        // store singletons.
        SessionManager sessionManager = SessionManager.getInstance(CustomerClient.getInstance(), TokenStore.getInstance());

        // The presenter's constructor calls setPresenter on this view, so the field ends up
        // assigned twice with the same object.
        presenter = new JDXUnlimitedLoginPresenter(this,
                                              new AppNetworkStatus(getActivity()),
                                              sessionManager,
                                              userSession);

        PasswordInputListener inputListener = new PasswordInputListener();
        // These fields are read by the view methods the presenter calls during login, so they must
        // be set before any tap or key action can arrive.
        progressView = (LoadingProgressView) rootView.findViewById(R.id.login_spinner);
        buttonContainer = (RelativeLayout) rootView.findViewById(R.id.customer_login_button_container);
        passwordField = (CustomEditText) rootView.findViewById(R.id.customer_login_password_value);
        emailField = (CustomEditText) rootView.findViewById(R.id.customer_login_email_address_value);

        CustomButton loginButton = (CustomButton) rootView.findViewById(R.id.customer_login_login_button);
        loginButton.setOnClickListener(loginClickListener);
        // Pressing Go on the password keyboard starts login; see PasswordInputListener.
        passwordField.setOnEditorActionListener(inputListener);

        presenter.start();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On large screens the sheet is forced to its expanded state each time the fragment
        // resumes; other screens keep the default behaviour.
        if (AppSettings.isLargeScreen(getContext())) {
            expandBottomSheet();
        }
    }

    private void expandBottomSheet() {
        // The cast relies on the dialog being the BottomSheetDialog this fragment type creates; if
        // the Material sheet container is not found, the state is left alone.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog)getDialog()).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setLoginCallBack(LoginCallBack callBack){
        loginCallBack = callBack;
    }

    @Override
    public String getString3(int resourceId){
        // getResources needs the fragment to be attached, so this throws if it is called after the
        // fragment is detached.
        return getResources().getString(resourceId);
    }

    @Override
    public String getEmail(){
        // Returns the raw text untrimmed, so any surrounding spaces reach the presenter's email
        // check.
        return emailField.getText().toString();
    }

    @Override
    public String getPassword(){
        return passwordField.getText().toString();
    }

    @Override
    public String getErrorMessage(int errorCode){
        return AppSettings.getErrorMessage(getContext(), errorCode);
    }

    @Override
    public void setPresenter(JDXUnlimitedLoginContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void trackLogin(boolean success, String message, String userId, String email){
        // Skipped entirely when detached. On success, tracking is initialised and the user id and
        // email are set before the sign-up event is recorded. Failures record the message with
        // null id and email.
        if(isAdded()) {
            if (success) {
                ProductTracker.initTracking(getContext());
                ProductTracker.getInstance().setUser(userId, email);
            }
            ProductTracker.getInstance().trackSignup(success, message,
                                  FirebaseEventTracker.LoginSource.JDX_LOGIN.getLabel(),
                                  email);
        }
    }

    @Override
    public void showLoading(boolean show){
        // When posted, the same call reruns on the main thread and this one returns at once, so
        // callers can't rely on the change being visible on return. The same pattern is used in
        // the methods below.
        if (Looper.myLooper() != Looper.getMainLooper()) { new Handler(Looper.getMainLooper()).post(() -> showLoading(show)); return; } // the sign-in answers on OkHttp's thread
        // While loading, the dialog can't be cancelled by back press or an outside tap. Hiding the
        // progress makes it cancellable again.
        if(show) {
            progressView.setVisibility(View.VISIBLE);
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }
        }else{
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                dialog.setCancelable(true);
            }
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginSuccess(Customer2 user){
        if (Looper.myLooper() != Looper.getMainLooper()) { new Handler(Looper.getMainLooper()).post(() -> onLoginSuccess(user)); return; } // the sign-in answers on OkHttp's thread
        // With no callback set, the login result is not passed on to the host.
        if(loginCallBack != null){
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void setButtonVisible(boolean show){
        if (Looper.myLooper() != Looper.getMainLooper()) { new Handler(Looper.getMainLooper()).post(() -> setButtonVisible(show)); return; } // the sign-in answers on OkHttp's thread
        if(show){
            buttonContainer.setVisibility((View.VISIBLE));
        }else{
            buttonContainer.setVisibility((View.GONE));
        }
    }

    @Override
    public void dismissDialog(){
        if (Looper.myLooper() != Looper.getMainLooper()) { new Handler(Looper.getMainLooper()).post(() -> dismissDialog()); return; } // the sign-in answers on OkHttp's thread
        // Guards against dismissing a fragment that is already removed, e.g. when a posted call
        // runs after the user closed the sheet.
        if(isAdded()) {
            this.dismiss();
        }
    }

    @Override
    public void logError(String message){
        // Whatever its name, this hands the string to AirshipEvents.setNamedUser; the presenter
        // passes the customer's email after a cart update.
        AirshipEvents.setNamedUser(message);
    }

    @Override
    public void showMessage(String message, boolean isError){
        if (Looper.myLooper() != Looper.getMainLooper()) { new Handler(Looper.getMainLooper()).post(() -> showMessage(message, isError)); return; } // the sign-in answers on OkHttp's thread
        // A detached fragment shows nothing. isError is passed through to the snackbar builder,
        // and the snackbar is anchored on rootView.
        if(isAdded()) {
            new SnackbarBuilder(getContext()).show(message, rootView, true, 0, isError);
        }
    }

    @Override
    public void hideKeyboard(){
        // Not reposted to the main thread. The presenter calls this first in login, which the Go
        // action runs on the UI thread.
        if(isAdded()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
            }
        }
    }

    /**
     * Built with the fragment instance at construction, so it is ready when onCreateView wires the
     * button.
     */
    private View.OnClickListener loginClickListener = new JDXUnlimitedLoginClickListener(this);

    private class PasswordInputListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Only the Go action starts login and is marked handled. Other actions return false,
            // so the editor keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                presenter.login(getContext());
                handled = true;
            }
            return handled;
        }
    }
}
