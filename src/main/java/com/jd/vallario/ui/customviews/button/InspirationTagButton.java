/*
 * Builds a small vertical panel for one inspiration tag: bind reads a Tag2 and adds a wrapping
 * name line above a horizontal price row. For a discounted item that row also gets a red
 * struck-through price placed before the regular bold price. PriceFormatter formats each price
 * with the device default locale. The view also keeps the tag's link target and a RectF that
 * callers set and read back through plain accessors; nothing in this class computes that
 * rectangle.
 */
package com.jd.vallario.ui.customviews.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.jd.vallario.util.CustomTextView;

import app.inspiration.Tag2;

import java.util.Locale;

import pricing.PriceFormatter;

public class InspirationTagButton extends LinearLayout {
    private Context context;
    private String tagLabel;
    private RectF rectBounds;

    public InspirationTagButton(Context context) {
        super(context);

        this.context = context;

        setBackgroundColor(0x77000000);
        setOrientation(LinearLayout.VERTICAL);

        setPadding(5, 5, 5, 5);
    }

    /**
     * Each call appends new child views rather than replacing earlier ones, so a second bind on
     * the same instance shows both sets. density converts the fixed name width into pixels.
     */
    public void bind(Tag2 tag, float density) {
        this.tagLabel = tag.getLink().getTarget();

        CustomTextView name = new CustomTextView(context);

        name.setBackgroundColor(Color.TRANSPARENT);
        name.setSingleLine(false);
        name.setTextSize(12.0f);
        name.setTextColor(Color.WHITE);
        name.setTypeface(Typeface.DEFAULT);

        addView(name);

        name.setText(tag.getContents().getName());
        // The width is truncated to an int: density 2.0 gives 310 px, and density 1.5 gives 232 px
        // because 232.5 is cut down. The height wraps the text, which may span several lines.
        name.setLayoutParams(new LayoutParams((int)(155 * density), LayoutParams.WRAP_CONTENT));

        LinearLayout priceContainer = new LinearLayout(context);

        priceContainer.setOrientation(LinearLayout.HORIZONTAL);
        priceContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        CustomTextView price = new CustomTextView(context);

        price.setBackgroundColor(Color.TRANSPARENT);
        price.setTextColor(Color.WHITE);
        price.setTextSize(12.0f);
        price.setTypeface(Typeface.DEFAULT_BOLD);

        if (tag.getContents().isDiscounted()) {
            CustomTextView oldPrice = new CustomTextView(context);

            oldPrice.setBackgroundColor(Color.TRANSPARENT);
            oldPrice.setTextColor(Color.RED);
            // ORing in the strike-through flag keeps whatever paint flags the text view already
            // had.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.setTextSize(12.0f);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The 10 px right margin separates the old price from the current price that follows
            // it in the same row.
            params.setMargins(0, 0, 10, 0);
            oldPrice.setLayoutParams(params);
            oldPrice.setTypeface(Typeface.DEFAULT_BOLD);

            oldPrice.setText(PriceFormatter.format(context, tag.getContents().getPrice().getAmount(), tag.getContents().getPrice().getCurrency(), false, Locale.getDefault()));

            priceContainer.addView(oldPrice);
        }

        // The current price is added after the optional old price, which fixes their left-to-right
        // order.
        priceContainer.addView(price);

        addView(priceContainer);

        price.setText(PriceFormatter.format(context, tag.getContents().getPrice().getAmount(), tag.getContents().getPrice().getCurrency(), false, Locale.getDefault()));

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        invalidate();
    }

    public RectF getRectBounds() {
        return this.rectBounds;
    }

    public String getTagLabel() {
        return this.tagLabel;
    }

    public void setRectBounds(RectF bounds) {
        this.rectBounds = bounds;
    }
}
