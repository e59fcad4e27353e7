/*
 * Styles a toggle button for quick refinement: it swaps the typeface for the bold or regular face
 * held by FasciaConfig2 and applies a drawable background and a colour-state text colour from
 * resources. It also carries a FacetValue that callers attach and read back; the class itself
 * never reads it.
 */
package com.jd.vallario.ui.customviews.button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.core.content.ContextCompat;

import com.scotts.menswear.R;

import app.mesh.FasciaConfig2;

import app.model.search.FacetValue;

public class QuickToggleButton extends AppCompatToggleButton {
    private FacetValue facetValue;

    /**
     * This runs only when a typeface is already set. The bold flag of the current face decides
     * which configured face replaces it, so bold styling from attributes survives the swap.
     */
    private void applyFontStyle() {
        Typeface typeface = getTypeface();
        if (typeface != null) {
            FasciaConfig2 fasciaConfig = FasciaConfig2.getInstance();
            if (typeface.isBold()) {
                super.setTypeface(fasciaConfig.getBoldTypeface());
            } else {
                super.setTypeface(fasciaConfig.getRegularTypeface());
            }
            setPaintFlags(getPaintFlags() | 128);
        }
    }

    private void setPadding(Context context) {
        setTextColor(ContextCompat.getColorStateList(context, R.color.quick_refine_toggle_text_color));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, context.getResources().getDimensionPixelSize(R.dimen.product_list_quick_refine_button_height));
        layoutParams.setMargins(0, 0, 25, 0);
        setPadding(5, 0, 5, 0);
        setLayoutParams(layoutParams);
    }

    public FacetValue getFacetValue() {
        return this.facetValue;
    }

    public QuickToggleButton(Context context, AttributeSet attrs2) {
        super(context, attrs2);
        // The font swap happens after the superclass constructor, so attributes from XML have
        // already set the typeface it inspects.
        applyFontStyle();
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.quick_toggle_button_background));
        setTextColor(ContextCompat.getColorStateList(context, R.color.quick_refine_toggle_text_color));
    }

    public void setFacetValue(FacetValue facetValue2) {
        this.facetValue = facetValue2;
    }
}
