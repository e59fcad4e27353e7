/*
 * Swaps in the fascia's typeface at construction: each constructor lets the superclass apply its
 * XML attributes first, then applyFontStyle replaces the resulting typeface with the bold or
 * regular font from FasciaConfig2.
 */
package com.jd.vallario.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.mesh.FasciaConfig2;

/** A {@link AppCompatAutoCompleteTextView} in the fascia's fonts (bold text in its bold font), as QuickToggleButton applies them. */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);
        applyFontStyle();
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle();
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontStyle();
    }

    /**
     * Runs once per constructor, after style attributes have set the typeface; setTypeface is not
     * overridden here, so a later call replaces the fascia font.
     */
    private void applyFontStyle() {
        Typeface typeface = getTypeface();
        if (typeface != null) {
            FasciaConfig2 fasciaConfig = FasciaConfig2.getInstance();
            // Only isBold is checked, so bold-italic text gets the bold font and italic-only text
            // gets the regular one.
            super.setTypeface(typeface.isBold() ? fasciaConfig.getBoldTypeface() : fasciaConfig.getRegularTypeface());
            // The OR keeps every existing paint flag and adds bit 128; like the font swap, it is
            // skipped when there is no typeface.
            setPaintFlags(getPaintFlags() | 128);
        }
    }
}
