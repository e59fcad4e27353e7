/*
 * Runs a card-scanning screen on an inherited scan activity, restyling its views and handing the
 * scanned card back to the caller. onCreate creates an error reporter from the session id extra,
 * and setupScanView then rearranges the inherited layout. The overrides w and p move a shared
 * state field from HOLD to SCANNING and then SUCCESS, and each step sets new instruction text and
 * chains an icon beside it. Texts come from getLocalizedText, which reads the localized
 * configuration and falls back to string resources. Every UI step catches any Throwable, reports
 * an analytics event and logs it, so a failure leaves the screen running.
 */
package com.selviren.mobile.sdk.core.natives.cardscan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import analytics.AnalyticsEvent;

import com.getbouncer.cardscan.base.ScanActivityImpl;
import com.getbouncer.cardscan.base.n_2;
import com.getbouncer.cardscan.base.p_2;
import com.selviren.mobile.sdk.core.io.configuration.model.config.TextItem;

import java.util.ArrayList;

import events.AnalyticsManager;
import events.BrowserEventSink;
import config.ConfigManager;
import locale.LocaleUtils;
import logging.Logger;
import resources.Drawables;
import ui.DisplayUtils;

public class KlarnaCardScanActivity extends com.getbouncer.cardscan.base.ScanActivityImpl {
    /**
     * Custom result code set when the user closes the camera-permission dialog. It is not the
     * platform's RESULT_CANCELED value of 0, so callers must compare against this constant.
     */
    public static final int RESULT_CANCELED = 51000;
    /**
     * Sends error analytics events. It is assigned in onCreate, so reportError only works once
     * onCreate has run.
     */
    private BrowserEventSink errorReporter;
    /**
     * Configuration text keys for the hold, scanning and success instructions, each resolved
     * through getLocalizedText.
     */
    private String holdInstructionKey = "paymentView.card.instructions.hold";
    private String scanningInstructionKey = "paymentView.card.instructions.scanning";
    private String successInstructionKey = "paymentView.card.instructions.success";
    /**
     * Keys for the title, description and button text of the camera-permission dialog.
     */
    private String accessTitleKey = "paymentView.card.access.title";
    private String accessDescriptionKey = "paymentView.card.access.description";
    private String accessActionKey = "paymentView.card.access.action";
    /**
     * Current instruction state. It starts at HOLD, and the show methods check it so that a
     * repeated call in the same state adds no second icon.
     */
    private ScanState state = ScanState.HOLD;
    /**
     * Milliseconds the success state stays on screen before the result is returned.
     */
    private final int successDelayMs = 700;
    /**
     * Id of the scanning animation view. It stays -1 until showScanningState creates the view, and
     * findViewById(-1) returns null, which showSuccessState checks for.
     */
    private int scanAnimationViewId = -1;

    private enum ScanState {
        HOLD,
        SCANNING,
        SUCCESS
    }

    /**
     * Returns the scanned values as the extras cardNumber, expiryMonth and expiryYear with result
     * code -1 (RESULT_OK), then closes the activity.
     */
    private final void returnCardDetails(String cardNumber, String expiryMonth, String expiryYear) {
        Intent intent = new Intent();
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("expiryMonth", expiryMonth);
        intent.putExtra("expiryYear", expiryYear);
        setResult(-1, intent);
        finish();
    }

    /**
     * Runs from the permission dialog's only button: it sets the custom code 51000 and closes the
     * activity.
     */
    private final void finishCancelled(DialogInterface dialogInterface, int which) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Restyles the inherited layout in place. It moves the button to the top end with 20 dp
     * margins, narrows the scan box by 28 dp on each side and hides it, hides two more views,
     * shrinks and relabels the instructions, and swaps the camera view for a ScanOverlayView.
     * Every view is found by an inherited id, so this must run after that layout exists; a view
     * that is not found throws, and the catch below handles it.
     */
    private final void setupScanView() {
        try {
            int buttonId = com.getbouncer.cardscan.base.c_2.c;
            // The button's parent is cast to the ConstraintLayout whose constraints are edited.
            // Any other parent type throws ClassCastException, which the catch below handles.
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(buttonId).getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the current constraints, so applyTo changes only the edits made
            // below.
            constraintSet.clone(constraintLayout);
            Button button = (Button) findViewById(buttonId);
            ViewGroup.MarginLayoutParams buttonLayoutParams = (ConstraintLayout.LayoutParams) button.getLayoutParams();
            // Pin the button to the parent's end and drop its start constraint
            constraintSet.connect(button.getId(), 7, 0, 7, 0);
            constraintSet.clear(button.getId(), 6);
            constraintSet.applyTo(constraintLayout);
            // Margins are converted from dp so the spacing scales with screen density.
            buttonLayoutParams.setMarginEnd(DisplayUtils.dpToPx(20));
            buttonLayoutParams.setMarginStart(0);
            buttonLayoutParams.setMargins(0, DisplayUtils.dpToPx(20), 0, 0);
            button.setLayoutParams(buttonLayoutParams);
            View scanBox = findViewById(com.getbouncer.cardscan.base.c_2.b);
            ViewGroup.MarginLayoutParams scanBoxLayoutParams = (ConstraintLayout.LayoutParams) scanBox.getLayoutParams();
            scanBoxLayoutParams.setMarginEnd(DisplayUtils.dpToPx(28));
            scanBoxLayoutParams.setMarginStart(DisplayUtils.dpToPx(28));
            scanBox.setLayoutParams(scanBoxLayoutParams);
            // INVISIBLE (4) hides the scan box but keeps its space, so the layout around it does
            // not shift.
            scanBox.setVisibility(4);
            findViewById(com.getbouncer.cardscan.base.c_2.j).setVisibility(4);
            int instructionsId = com.getbouncer.cardscan.base.c_2.i;
            TextView textView = (TextView) findViewById(instructionsId);
            ViewGroup.MarginLayoutParams textLayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            textLayoutParams.setMargins(textLayoutParams.leftMargin, DisplayUtils.dpToPx(28), textLayoutParams.rightMargin, textLayoutParams.bottomMargin);
            textView.setLayoutParams(textLayoutParams);
            // Unit 2 is scaled pixels, so the 12 follows the user's font-size setting.
            textView.setTextSize(2, 12.0f);
            // The hold instruction is the first text shown; the scanning and success states
            // replace it later.
            textView.setText(getLocalizedText(this.holdInstructionKey));
            // GONE (8) takes this view out of the layout entirely, unlike the INVISIBLE views
            // above.
            findViewById(com.getbouncer.cardscan.base.c_2.g).setVisibility(8);
            View cameraView = findViewById(com.getbouncer.cardscan.base.c_2.k);
            // The overlay takes over the camera view's layout params and id, so constraints and
            // lookups that name that id now reach the overlay.
            ScanOverlayView scanOverlayView = new ScanOverlayView(this, null);
            scanOverlayView.setLayoutParams(cameraView.getLayoutParams());
            scanOverlayView.setId(cameraView.getId());
            ViewGroup viewGroup = (ViewGroup) cameraView.getParent();
            viewGroup.removeView(cameraView);
            // addView appends the overlay last, so it draws over earlier children; bringToFront on
            // the next line lifts the instructions back above it.
            viewGroup.addView(scanOverlayView);
            findViewById(instructionsId).bringToFront();
        } catch (Throwable error) {
            String message = "Error setting up the card scanning view. Error: " + error.getMessage();
            reportError(AnalyticsEvent.Companion.create(null, "failedToSetupCardScanningView", message));
            Logger.logError(this, message);
        }
    }

    /**
     * Resolves display text for a key. It first takes the configuration's text item, localized for
     * the current locale, and otherwise an app string resource with the key's name; it then
     * substitutes args into the item's placeholders in order. It returns null when neither source
     * has a non-empty value or when anything throws, and setText(null) then shows empty text.
     */
    private final String getLocalizedText(String key, String... args) {
        try {
            TextItem readTextObject = ConfigManager.getInstance(null).getConfigurationFile().readTextObject(key);
            String readLocalizationValue = readTextObject == null ? null : readTextObject.readLocalizationValue(LocaleUtils.getLocale(this));
            if (readLocalizationValue == null || readLocalizationValue.length() == 0) {
                // Fall back to an app string resource named like the key
                try {
                    Resources resources = getResources();
                    // getIdentifier yields 0 for an unknown name, and getString(0) then throws;
                    // the inner catch absorbs that.
                    readLocalizationValue = getString(resources.getIdentifier(key, "string", getPackageName()));
                } catch (Throwable ignored) {
                    // A missing resource leaves the value empty
                }
                if (readLocalizationValue == null || readLocalizationValue.length() == 0) {
                    return null;
                }
            }
            // Placeholders come from the same config item, so resource fallback text is
            // substituted only when the item exists but its localized value is empty.
            ArrayList<String> textPlaceholders = getTextPlaceholders(key);
            if (textPlaceholders != null && textPlaceholders.size() > 0 && args != null && args.length > 0) {
                for (int i = 0; i < args.length; i++) {
                    // Placeholder i is paired with args[i] and used as a regular expression by
                    // replaceAll. For example, placeholders [P] with args ["Visa"] replace every
                    // match of P with Visa. More args than placeholders throws
                    // IndexOutOfBoundsException, which the catch turns into a null result.
                    readLocalizationValue = readLocalizationValue.replaceAll(textPlaceholders.get(i), args[i]);
                }
            }
            return readLocalizationValue;
        } catch (Throwable error) {
            String message = "Error getting the text value in card scanning. Error: " + error.getMessage();
            reportError(AnalyticsEvent.Companion.create(null, "failedToSetupCardScanningView", message));
            Logger.logError(this, message);
            return null;
        }
    }

    /**
     * Returns the config item's placeholder list for a key. It returns null when the item is
     * absent or reading throws, reporting and logging errors the same way getLocalizedText does.
     */
    private final ArrayList<String> getTextPlaceholders(String key) {
        try {
            TextItem readTextObject = ConfigManager.getInstance(null).getConfigurationFile().readTextObject(key);
            if (readTextObject == null) {
                return null;
            }
            return readTextObject.getPlaceholders();
        } catch (Throwable error) {
            String message = "Error reading the text placeholder from config file in card scanning. Error: " + error.getMessage();
            reportError(AnalyticsEvent.Companion.create(null, "failedToSetupCardScanningView", message));
            Logger.logError(this, message);
            return null;
        }
    }

    /**
     * Forwards an analytics event builder to the reporter created in onCreate.
     */
    private final void reportError(AnalyticsEvent.Builder builder) {
        this.errorReporter.logEvent(builder);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String sessionId = getIntent().getStringExtra(CardScanConstants.SESSION_ID_EXTRA);
        this.errorReporter = new BrowserEventSink(null, AnalyticsManager.Companion.create(null, sessionId));
        setupScanView();
    }

    @Override
    protected void p(String cardNumber, String expiryMonth, String expiryYear) {
        showSuccessState(cardNumber);
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                KlarnaCardScanActivity.this.returnCardDetails(cardNumber, expiryMonth, expiryYear);
            }
        }, this.successDelayMs);
    }

    @Override
    protected void w(long time) {
        showScanningState();
    }

    /**
     * Enters SUCCESS once. It stops and hides any scanning animation, sets the success text with
     * the detected network name, and places that network's logo beside the text in a packed chain.
     */
    private final void showSuccessState(String cardNumber) {
        try {
            if (this.state != ScanState.SUCCESS) {
                this.state = ScanState.SUCCESS;
                // If scanning never started, the id is still -1, findViewById returns null, and
                // the animation step is skipped.
                ImageView imageView = (ImageView) findViewById(this.scanAnimationViewId);
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof Animatable) {
                        ((Animatable) drawable).stop();
                    }
                    imageView.setVisibility(8);
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(com.getbouncer.cardscan.base.c_2.c).getParent();
                TextView textView = (TextView) findViewById(com.getbouncer.cardscan.base.c_2.i);
                n_2 network = p_2.d(cardNumber);
                // An unrecognized card number yields UNKNOWN, so the text receives "Card" as its
                // first argument instead of a network name.
                String networkName = network != n_2.UNKNOWN ? network.a() : "Card";
                textView.setText(getLocalizedText(this.successInstructionKey, networkName));
                // -2 is WRAP_CONTENT, which lets the text shrink to its content so the icon and
                // text can sit together in the chain.
                textView.getLayoutParams().width = -2;
                ConstraintSet constraintSet = new ConstraintSet();
                AppCompatImageView appCompatImageView = new AppCompatImageView(this);
                // The new view needs a generated id before ConstraintSet can connect it.
                appCompatImageView.setId(View.generateViewId());
                constraintLayout.addView(appCompatImageView);
                // The set is cloned after addView so that it already holds an entry for the new
                // icon.
                constraintSet.clone(constraintLayout);
                appCompatImageView.setImageDrawable(AppCompatResources.getDrawable(this, p_2.c(p_2.d(cardNumber))));
                // Chain the network logo to the left of the instructions text
                constraintSet.connect(appCompatImageView.getId(), 3, textView.getId(), 3);
                // Sides 3, 4, 6 and 7 are TOP, BOTTOM, START and END. The icon's top and bottom
                // match the text, its end meets the text's start, and its start meets the parent
                // (id 0).
                constraintSet.connect(appCompatImageView.getId(), 4, textView.getId(), 4);
                constraintSet.connect(appCompatImageView.getId(), 7, textView.getId(), 6);
                constraintSet.connect(appCompatImageView.getId(), 6, 0, 6);
                // Chain style 2 is packed, keeping the icon and the text next to each other.
                constraintSet.setHorizontalChainStyle(appCompatImageView.getId(), 2);
                // Linking the text's start back to the icon completes the two-way link a chain
                // needs.
                constraintSet.connect(textView.getId(), 6, appCompatImageView.getId(), 7);
                constraintSet.applyTo(constraintLayout);
            }
        } catch (Throwable error) {
            String message = "Error showing the successful state in card scanning. Error: " + error.getMessage();
            reportError(AnalyticsEvent.Companion.create(null, "failedToSetupCardScanningView", message));
            Logger.logError(this, message);
        }
    }

    /**
     * Enters SCANNING once. It sets the scanning text and adds a running scanning animation
     * chained before the text, recording its id so showSuccessState can later stop and hide it.
     */
    private final void showScanningState() {
        try {
            if (this.state != ScanState.SCANNING) {
                this.state = ScanState.SCANNING;
                ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(com.getbouncer.cardscan.base.c_2.c).getParent();
                TextView textView = (TextView) findViewById(com.getbouncer.cardscan.base.c_2.i);
                textView.setText(getLocalizedText(this.scanningInstructionKey));
                textView.getLayoutParams().width = -2;
                ConstraintSet constraintSet = new ConstraintSet();
                AppCompatImageView appCompatImageView = new AppCompatImageView(this);
                appCompatImageView.setId(View.generateViewId());
                this.scanAnimationViewId = appCompatImageView.getId();
                constraintLayout.addView(appCompatImageView);
                constraintSet.clone(constraintLayout);
                appCompatImageView.setImageDrawable(AppCompatResources.getDrawable(this, Drawables.scanning));
                Drawable drawable = appCompatImageView.getDrawable();
                // The animation only runs when the drawable is Animatable; any other drawable is
                // shown as a still image.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
                // Chain the scanning animation to the left of the instructions text
                constraintSet.connect(appCompatImageView.getId(), 3, textView.getId(), 3);
                constraintSet.connect(appCompatImageView.getId(), 4, textView.getId(), 4);
                constraintSet.connect(appCompatImageView.getId(), 7, textView.getId(), 6);
                constraintSet.connect(appCompatImageView.getId(), 6, 0, 6);
                constraintSet.setHorizontalChainStyle(appCompatImageView.getId(), 2);
                constraintSet.connect(textView.getId(), 6, appCompatImageView.getId(), 7);
                constraintSet.applyTo(constraintLayout);
            }
        } catch (Throwable error) {
            String message = "Error showing the scanning state in card scanning. Error: " + error.getMessage();
            reportError(AnalyticsEvent.Companion.create(null, "failedToSetupCardScanningView", message));
            Logger.logError(this, message);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // 0 is PERMISSION_GRANTED; this branch only sets the inherited flag A and shows
            // nothing.
            if (grantResults[0] == 0) {
                this.A = true;
            } else {
                // On denial the inherited flag t is set before the dialog is built.
                this.t = true;
                // Without camera access the only action offered closes the scanner
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getLocalizedText(this.accessDescriptionKey)).setTitle(getLocalizedText(this.accessTitleKey));
                builder.setPositiveButton(getLocalizedText(this.accessActionKey), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        KlarnaCardScanActivity.this.finishCancelled(dialogInterface, which);
                    }
                });
                AlertDialog create = builder.create();
                // Blocking outside taps and the back action keeps the dialog open until its button
                // is pressed.
                create.setCanceledOnTouchOutside(false);
                create.setCancelable(false);
                create.show();
            }
        } catch (Throwable error) {
            String message = "Error processing the camera permission result in card scanning. Error: " + error.getMessage();
            reportError(AnalyticsEvent.Companion.create(null, "failedToSetupCardScanningView", message));
            Logger.logError(this, message);
        }
    }
}
