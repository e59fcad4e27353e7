/*
 * Three-step try-on request tracker (awaiting, picking, delivery) drawn from an inflated layout. A
 * step number passed to setStepInProgress is mapped to one STEP_STATE per step. Each per-step
 * setter then restyles that step's indicator and label. An out-of-stock step number switches all
 * three steps to the out-of-stock look and hides their labels.
 */
package com.jd.vallario.ui.customviews.tryonprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.vallario.AttributeIds;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public class TryonProgressView extends LinearLayout {

    /**
     * Read from index 0 of the styled attribute group, defaulting to 0; the constructor only
     * stores it, and styling happens once setStepInProgress runs.
     */
    private Integer step;

    public TryonProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                AttributeIds.attrIdGroup197,
                0, 0);
        // The recycle sits in finally so the TypedArray is released even if reading the value
        // throws.
        try {
            step = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }

        // Runs after the attributes are read; the setters find their indicator and text views by
        // id in this inflated layout, so they only work once construction has finished.
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tryon_progress_view, this);
    }

    /**
     * Example: step 1 gives awaiting DONE, picking IN_PROGRESS, delivery NOT_DONE. Values other
     * than 0 to 3 match no case and leave the views as they were. A null Integer throws
     * NullPointerException when the switch unboxes it.
     */
    private void applyStepState(Integer step) {
        switch (step) {
            case 0:
                setAwatingStatus(STEP_STATE.IN_PROGRESS);
                setPickingStatus(STEP_STATE.NOT_DONE);
                setDeliveryStatus(STEP_STATE.NOT_DONE);
                break;
            case 1:
                setAwatingStatus(STEP_STATE.DONE);
                setPickingStatus(STEP_STATE.IN_PROGRESS);
                setDeliveryStatus(STEP_STATE.NOT_DONE);
                break;
            case 2:
                setAwatingStatus(STEP_STATE.DONE);
                setPickingStatus(STEP_STATE.DONE);
                setDeliveryStatus(STEP_STATE.IN_PROGRESS);
                break;
            case 3:
                setAwatingStatus(STEP_STATE.OUT_OF_STOCK);
                setPickingStatus(STEP_STATE.OUT_OF_STOCK);
                setDeliveryStatus(STEP_STATE.OUT_OF_STOCK);
                break;
        }
    }

    private void styleIndicator(View view, STEP_STATE state) {
        switch (state) {
            // DONE and IN_PROGRESS share the primary call-to-action colour, so a finished step and
            // the current step have matching indicators.
            case DONE:
            case IN_PROGRESS:
                view.setBackgroundColor(getResources().getColor(R.color.primaryCTA));
                break;

            case OUT_OF_STOCK:
                view.setBackgroundColor(getResources().getColor(R.color.instore_mode_home_tryon_progress_step_complete));
                break;

            case NOT_DONE:
                view.setBackgroundColor(getResources().getColor(R.color.instore_mode_home_tryon_progress_default));
                break;
        }
    }

    /**
     * Only OUT_OF_STOCK touches the typeface, making it bold; the other states change the colour
     * alone and keep whatever typeface the label already has.
     */
    private void styleText(CustomTextView text, STEP_STATE state) {
        switch (state) {
            case IN_PROGRESS:
                text.setTextColor(getResources().getColor(R.color.black));
                break;
            case OUT_OF_STOCK:
                text.setTextColor(getResources().getColor(R.color.black));
                text.setTypeface(null, Typeface.BOLD);
                break;

            case NOT_DONE:
            case DONE:
                text.setTextColor(getResources().getColor(R.color.instore_mode_home_tryon_progress_step_text_default));
                break;
        }
    }

    /**
     * Only ever hides the label; nothing in this class sets it back to visible, so a later step
     * change does not bring it back.
     */
    private void hideIfOutOfStock(CustomTextView text, STEP_STATE state) {
        if (state == STEP_STATE.OUT_OF_STOCK) {
            text.setVisibility(GONE);
        }
    }

    /**
     * The three status setters differ only in the view ids they look up; each styles the
     * indicator, then the label, then applies the out-of-stock hiding.
     */
    private void setAwatingStatus(STEP_STATE state) {
        View indicator = findViewById(R.id.tryon_request_progress_awaiting_indicator);
        styleIndicator(indicator, state);

        CustomTextView text = findViewById(R.id.tryon_request_progress_awaiting_text);
        styleText(text, state);
        hideIfOutOfStock(text, state);
    }

    private void setDeliveryStatus(STEP_STATE state) {
        View indicator = findViewById(R.id.tryon_request_progress_delivery_indicator);
        styleIndicator(indicator, state);

        CustomTextView text = findViewById(R.id.tryon_request_progress_delivery_text);
        styleText(text, state);
        hideIfOutOfStock(text, state);
    }

    private void setPickingStatus(STEP_STATE state) {
        View indicator = findViewById(R.id.tryon_request_progress_picking_indicator);
        styleIndicator(indicator, state);

        CustomTextView text = findViewById(R.id.tryon_request_progress_picking_text);
        styleText(text, state);
        hideIfOutOfStock(text, state);
    }

    /**
     * Public entry point: stores the step, restyles all three steps, then invalidates and requests
     * layout, since hidden labels can change the view's size.
     */
    public void setStepInProgress(Integer step) {
        this.step = step;
        applyStepState(step);
        invalidate();
        requestLayout();
    }

    public enum STEP_STATE {
        DONE,
        NOT_DONE,
        IN_PROGRESS,
        OUT_OF_STOCK
    }
}
