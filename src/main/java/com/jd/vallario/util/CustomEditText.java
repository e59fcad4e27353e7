/*
 * Gives an edit field the fascia's fonts: each constructor finishes by calling applyFontStyle,
 * which maps the typeface left by the superclass to the bold or regular FasciaConfig2 font.
 */
package com.jd.vallario.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.mesh.FasciaConfig2;

/** A {@link AppCompatEditText} in the fascia's fonts (bold text in its bold font), as QuickToggleButton applies them. */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
        applyFontStyle();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontStyle();
    }

    /**
     * Runs only at construction, so a typeface set after inflation keeps whatever it is given.
     */
    private void applyFontStyle() {
        Typeface typeface = getTypeface();
        // With no typeface, neither the font nor the paint flags change.
        if (typeface != null) {
            FasciaConfig2 fasciaConfig = FasciaConfig2.getInstance();
            // A bold source typeface selects the bold font; every other style selects the regular
            // one.
            super.setTypeface(typeface.isBold() ? fasciaConfig.getBoldTypeface() : fasciaConfig.getRegularTypeface());
            // OR-ing preserves the current flags and sets bit 128.
            setPaintFlags(getPaintFlags() | 128);
        }
    }
}
