/*
 * Builds a fixed-height size option button whose text colour and background follow an integer
 * style: 1, 3, or any other value as the default. The constructor sizes and labels the button,
 * then applies the style. setInactive later detaches the click handler and swaps to an inactive
 * look chosen by the same stored style, with style 3 keeping its own colours.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.jd.vallario.util.CustomButton;
import com.scotts.menswear.R;

public class SizeButton extends CustomButton {

    private final int index;
    private int style;

    public SizeButton(Context context, String text, int index, int style) {
        super(context);
        this.index = index;
        this.style = style;
        // Converts 80 dp and 48 dp to pixels for the current screen, so at density 2.0 these give
        // 160 and 96.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        //we don't want to apply a min size to longer string sizes  like 'xxxxxs', 'xxxxxl', etc
        if(text.length() < 5) {
            setMinimumWidth(width);
            setWidth(width);
        }
        setHeight(height);
        setText(text);
        setTextSize(14.0f);
        setSizeButton(style);
    }

    private void setSizeButton(int style) {
        // Styles 1 and 3 have their own looks, while 0, 2 or any other value falls back to white
        // text on the default background.
        if (style == 1) {
            setTextColor(Color.BLACK);
            setBackgroundResource(R.drawable.wishlist_size_button);
        } else if (style == 3) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.pdp_size_button_text_color));
            setBackgroundResource(R.drawable.pdp_size_button);
        } else {
            setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.size_button);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setInactive(Context context) {
        // Clearing the listener stops taps from reaching any handler set earlier.
        setOnClickListener(null);

        if (style == 3) {
            setTextColor(ContextCompat.getColor(context, R.color.pdp_size_picker_inactive));
            setBackgroundResource(R.drawable.pdp_size_button_inactive);
        } else {
            setDrawingCacheBackgroundColor(Color.parseColor("#00000000"));
            setTextColor(ContextCompat.getColor(context, R.color.size_picker_inactive));
            setBackgroundResource(R.drawable.size_button_inactive);
        }
    }
}
