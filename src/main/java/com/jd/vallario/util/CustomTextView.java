/*
 * Gives a text view the fascia's fonts: after the superclass constructor applies its attributes,
 * applyFontStyle swaps the typeface for the matching bold or regular FasciaConfig2 font.
 */
package com.jd.vallario.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.mesh.FasciaConfig2;

/** A {@link AppCompatTextView} in the fascia's fonts (bold text in its bold font), as QuickToggleButton applies them. */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        applyFontStyle();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontStyle();
    }

    /**
     * Runs only from the constructors, after any XML textStyle has been applied, so the bold check
     * sees that style.
     */
    private void applyFontStyle() {
        Typeface typeface = getTypeface();
        // A null typeface leaves both the font and the paint flags untouched.
        if (typeface != null) {
            FasciaConfig2 fasciaConfig = FasciaConfig2.getInstance();
            // Bold text maps to the bold font, and any other style maps to the regular one.
            super.setTypeface(typeface.isBold() ? fasciaConfig.getBoldTypeface() : fasciaConfig.getRegularTypeface());
            // Existing paint flags are kept, and bit 128 is added to them.
            setPaintFlags(getPaintFlags() | 128);
        }
    }
}
