/*
 * Runs the newsletter sign-up. The click listener validates the typed email and calls submitEmail,
 * which shows progress, hides any earlier outcome and sends an EmailRequest through the session
 * provider. The callbacks switch back to the UI thread, end the loading state and pick a message
 * from the result: success, status 409 for an address already on the list, status 1 for a
 * connection problem, or a general failure.
 */
package com.jd.vallario.ui.newsletter;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import app.callback.ResultCallback;
import app.customer.SessionManager;
import app.data.model.EmailRequest;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;

/**
 * The newsletter sign-up DeepLinkNavigator opens for "joinnewsletter": the email typed in is checked
 * ({@link NewsletterSubmitClickListener}) and sent to the store's newsletter list; the outcome is shown below the form.
 */
public class NewsletterActivity extends AppCompatActivity {

    /**
     * The HTTP 409 Conflict status, which this screen reads as the address already being
     * subscribed.
     */
    private static final int ALREADY_SUBSCRIBED = 409;

    private SessionManager customerRepository;
    private CustomButton submitButton;
    private ProgressBar progressBar;
    private CustomTextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsletter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.newsletter_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        customerRepository = ServiceFactory.createSessionProvider();
        CustomEditText emailField = findViewById(R.id.newsletter_email);
        submitButton = findViewById(R.id.newsletter_submit_button);
        progressBar = findViewById(R.id.progress_bar);
        messageText = findViewById(R.id.newsletter_message);
        submitButton.setOnClickListener(new NewsletterSubmitClickListener(this, emailField, submitButton));
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The button is disabled while loading, so a second tap cannot start another request while
        // one is still running.
        submitButton.setEnabled(!loading);
    }

    private void showMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    /** Signs {@code email} up to the newsletter (called once NewsletterSubmitClickListener has checked it). */
    void submitEmail(final String email) {
        setLoading(true);
        // Hides the previous attempt's outcome so it does not stay visible during the new request.
        messageText.setVisibility(View.GONE);
        customerRepository.updateAddress(this, new AppNetworkStatus(this), new EmailRequest(email), new ResultCallback<Void>() {
            // the customer client answers on the network's thread
            @Override
            public void onSuccess(Void result) {
                runOnUiThread(() -> showSubscribed(email));
            }

            @Override
            public void onError(int status) {
                // The email is carried along so the already-subscribed message can name the
                // address.
                runOnUiThread(() -> showError(email, status));
            }
        });
    }

    private void showSubscribed(String email) {
        setLoading(false);
        showMessage(getString(R.string.newsletter_subscribed, email));
    }

    private void showError(String email, int status) {
        setLoading(false);
        // Any status other than 409 or 1 gets the general failure text.
        if (status == ALREADY_SUBSCRIBED) {
            showMessage(getString(R.string.newsletter_already_subscribed, email));
        } else if (status == 1) {
            showMessage(getString(R.string.check_internet));
        } else {
            showMessage(getString(R.string.newsletter_failed));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply closes the screen and reports the event as handled.
        finish();
        return true;
    }
}
