/*
 * Builds a size button for the stock checker, with its own background and text colours and a fixed
 * 32dp square size.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.content.Context;
import android.util.TypedValue;

import com.scotts.menswear.R;

public class StockCheckerSizeButton extends SizeButton {
    public StockCheckerSizeButton(Context context, String text, int index) {
        super(context, text, index,0);
        setBackgroundResource(R.drawable.stock_check_size_button);
        setTextColor(getResources().getColorStateList(R.color.stock_check_size_text_color));
        // Converts 32dp to pixels for the screen density, so a density of 2.0 gives 64; the cast
        // drops any fraction.
        int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        // Setting both the minimum and the exact size on each axis keeps the button square at that
        // size.
        setMinimumWidth(dimension);
        setWidth(dimension);
        setMinimumHeight(dimension);
        setHeight(dimension);
    }
}
