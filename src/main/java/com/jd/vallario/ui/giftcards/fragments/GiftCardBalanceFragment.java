/*
 * Runs the balance-check form as the passive half of a presenter pair: view events go to
 * GiftCardBalancePresenter, and it calls back to update the views. The presenter must be set
 * before the view is created, because onViewCreated calls start() on it. Typing reports the card
 * number's length for the button state, and the keyboard's next or done key submits the number for
 * a card-type lookup. The button sends the number, the PIN and a network status for the balance.
 * Results may arrive on a background thread, so both result methods move to the main looper first.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.logging.AppNetworkStatus;

import com.scotts.menswear.R;

import java.text.DateFormat;
import java.util.Date;

/** Gift card balance checker: card number and PIN in, balance (and expiry) or the presenter's error out. */
public class GiftCardBalanceFragment extends Fragment implements GiftCardBalanceContract$View {

    /**
     * Main-looper handler that re-posts results arriving on another thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Set by setPresenter and needed before onViewCreated runs.
     */
    private GiftCardBalancePresenter presenter;

    private EditText cardNumberInput;
    private EditText pinInput;
    private TextView cardTypeText;
    private Button checkButton;
    private ProgressBar progress;
    private View resultContainer;
    private TextView balanceText;
    private TextView expiryText;
    private TextView errorText;

    @Override
    public void setPresenter(GiftCardBalanceContract$Presenter presenter) {
        // Casts to the concrete presenter, so any other contract implementation throws
        // ClassCastException here.
        this.presenter = (GiftCardBalancePresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gift_card_balance, container, false);
        cardNumberInput = root.findViewById(R.id.gift_card_balance_card_number);
        pinInput = root.findViewById(R.id.gift_card_balance_pin);
        cardTypeText = root.findViewById(R.id.gift_card_balance_card_type);
        checkButton = root.findViewById(R.id.gift_card_balance_check_button);
        progress = root.findViewById(R.id.gift_card_balance_progress);
        resultContainer = root.findViewById(R.id.gift_card_balance_result);
        balanceText = root.findViewById(R.id.gift_card_balance_amount);
        expiryText = root.findViewById(R.id.gift_card_balance_expiry);
        errorText = root.findViewById(R.id.gift_card_balance_error);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    @Override
    public void init() {
        // Starts with the button disabled and every result area hidden; the presenter enables the
        // button later from the card number's length.
        setButtonEnabled(false);
        progress.setVisibility(View.GONE);
        resultContainer.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        cardTypeText.setVisibility(View.GONE);

        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is sent; the rule for when the button is enabled lives in the
                // presenter.
                presenter.updateButtonState(s.length());
            }
        });
        cardNumberInput.setOnEditorActionListener((v, actionId, event) -> {
            // Both keys submit the number, and returning true consumes the action so the
            // keyboard's default handling does not also run.
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                // Clears any earlier error before the presenter answers for the new number.
                errorText.setVisibility(View.GONE);
                presenter.onCardNumberChanged(cardNumberInput.getText().toString().trim());
                return true;
            }
            return false;
        });
        checkButton.setOnClickListener(v -> checkBalance());
    }

    private void checkBalance() {
        // Moves the screen into a loading state; the button stays disabled until showBalance or
        // showError re-evaluates it.
        hideKeyboard();
        errorText.setVisibility(View.GONE);
        resultContainer.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        checkButton.setEnabled(false);
        // Each check builds a new network-status object from the fragment's context.
        presenter.checkBalance(new AppNetworkStatus(requireContext()),
                cardNumberInput.getText().toString().trim(), pinInput.getText().toString().trim());
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        checkButton.setEnabled(enabled);
    }

    @Override
    public void showBalance(String amount, Date date) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Retrofit may answer on its own thread (a plain JVM platform): the views are touched on the main one
            mainThread.post(() -> showBalance(amount, date));
            return;
        }
        // After the thread hop the fragment may already be detached, so the views are left alone
        // in that case.
        if (!isAdded()) return;
        progress.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        balanceText.setText(amount);
        // A null date hides the expiry line, so a card without one shows only the amount.
        if (date != null) {
            // Formatted in the device locale's medium date style.
            expiryText.setText(getString(R.string.gift_card_balance_expires, DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)));
            expiryText.setVisibility(View.VISIBLE);
        } else {
            expiryText.setVisibility(View.GONE);
        }
        resultContainer.setVisibility(View.VISIBLE);
        // Re-applies the same length rule used while typing, undoing the disable done in
        // checkBalance.
        presenter.updateButtonState(cardNumberInput.length());
    }

    @Override
    public void showCardType(String cardText) {
        cardTypeText.setText(cardText);
        cardTypeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishInput() {
        hideKeyboard();
        pinInput.requestFocus();
    }

    @Override
    public void showError(String message) {
        // Same thread hop and detach check as showBalance.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainThread.post(() -> showError(message));
            return;
        }
        if (!isAdded()) return;
        progress.setVisibility(View.GONE);
        resultContainer.setVisibility(View.GONE);
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        presenter.updateButtonState(cardNumberInput.length());
    }

    @Override
    public String resolveString(int id) {
        return getString(id);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped when there is no input service or no view, because the window token comes from
        // the view.
        if (imm != null && getView() != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }
}
