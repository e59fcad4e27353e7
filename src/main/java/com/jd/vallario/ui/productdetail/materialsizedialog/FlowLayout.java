/*
 * Arranges child views left to right and wraps them into rows that all share one height. onMeasure
 * measures each visible child against the content width. It records the tallest child plus its
 * vertical margins as rowHeight, and reports as its own width only the summed widths of the
 * children that fit on the first row. onLayout then reuses those measured sizes and the stored
 * rowHeight. If any child would overrun the width, it places children row by row from the left
 * padding; otherwise it centres the single row.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out children in rows, centring them when they all fit on a single row.
 */

public class FlowLayout extends ViewGroup {

    /**
     * Height shared by every row: the largest top margin plus measured height plus bottom margin
     * among visible children. onMeasure writes it and onLayout reads it to step down a row, so a
     * measure pass must come before layout.
     */
    private int rowHeight;

    public FlowLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Children inflated from XML get margin-aware params, because both passes cast
     * getLayoutParams() to MarginLayoutParams. Children added in code need params of that type
     * too, or the cast throws.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // Full span from l to r, padding included; the wrap test compares against this.
        int width = r - l;

        int xpos = this.getPaddingLeft();
        int ypos = this.getPaddingTop();

        int totalLength = 0;
        boolean newline = false;

        // This pass only chooses between the wrapped and centred arrangements. It sums each
        // visible child's footprint and sets newline once the running x passes the width. For
        // example, width 300, no padding and three 90-wide children with 5 px side margins take
        // 100 each, total 300, never over, so they are centred.
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();

                MarginLayoutParams params = (MarginLayoutParams)
                        child.getLayoutParams();
                int leftMargin = params.leftMargin;
                int rightMargin = params.rightMargin;
                totalLength += leftMargin + childWidth + rightMargin;
                xpos += leftMargin + childWidth + rightMargin;
                if (xpos > width) {
                    newline = true;
                }
            }
        }

        // Left offset that centres one row: width 300 and total 240 give 30. It is used only when
        // nothing overflowed.
        int xternalPadding = (width - totalLength) / 2;

        xpos = this.getPaddingLeft();

        if (newline) {
            for (int i = 0; i < count; i++) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    MarginLayoutParams params = (MarginLayoutParams)
                            child.getLayoutParams();
                    int leftMargin = params.leftMargin;
                    int rightMargin = params.rightMargin;
                    int topMargin = params.topMargin;
                    int bottomMargin = params.bottomMargin;

                    boolean wrapped = false;

                    // Wrap when this child and its side margins would pass the width. The row
                    // drops by the shared rowHeight, so rows never differ in height.
                    if (xpos + childWidth + leftMargin + rightMargin > width) {
                        xpos = this.getPaddingLeft();
                        wrapped = true;
                        ypos = ypos + rowHeight;
                    }

                    // The first child and any child that starts a row are offset by the left
                    // margin only. Others are offset by both side margins and then have leftMargin
                    // added to childWidth, so the advance below covers it.
                    if (wrapped || i == 0) {
                        // Both the top and the bottom margin shift the child's top edge down.
                        child.layout(leftMargin + xpos, topMargin + ypos  + bottomMargin,
                                xpos + childWidth + rightMargin, ypos + childHeight + topMargin + bottomMargin);
                    } else {
                        child.layout(xpos + leftMargin + rightMargin, topMargin  + ypos + bottomMargin,
                                xpos + childWidth + leftMargin + rightMargin, childHeight + ypos + topMargin + bottomMargin);
                        childWidth += leftMargin;
                    }
                    xpos += childWidth + rightMargin;
                }
            }
        } else {
            // The single row starts at the centring offset. The overflow test is kept, so a child
            // can still drop a row if the centred start pushes it past the width.
            xpos = xternalPadding;
            for (int i = 0; i < count; i++) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    MarginLayoutParams params = (MarginLayoutParams)
                            child.getLayoutParams();
                    int leftMargin = params.leftMargin;
                    int rightMargin = params.rightMargin;

                    boolean wrapped = false;

                    if (xpos + childWidth + leftMargin + rightMargin > width) {
                        xpos = this.getPaddingLeft();
                        wrapped = true;
                        ypos = ypos + rowHeight;
                    }

                    // Vertical margins are not applied in this branch; children sit directly at
                    // ypos.
                    if (wrapped) {
                        child.layout(xpos + leftMargin, ypos,
                                xpos + childWidth + leftMargin + rightMargin, ypos + childHeight);
                    } else {
                        child.layout(xpos + leftMargin + rightMargin, ypos,
                                xpos + childWidth + leftMargin + rightMargin, ypos + childHeight);
                    }
                    // Advance by the child's full footprint, both side margins included.
                    xpos += childWidth + leftMargin + rightMargin;
                }
            }
        }

    }

    /**
     * Measures visible children in order while tracking wrap points the same way onLayout does,
     * then saves the common row height and reports the size.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width and height: the spec size less the padding on each side.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec)
                - this.getPaddingLeft() - this.getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec)
                - this.getPaddingTop() - this.getPaddingBottom();
        int count = this.getChildCount();
        int xpos = this.getPaddingLeft();
        int ypos = this.getPaddingTop();
        /**
         * physicalWidth is the width of the items that fit on the first row.
         */
        int physicalWidth = 0;

        boolean newline = false;

        // Children get the parent's height as an upper bound only when the parent is AT_MOST. For
        // EXACTLY and UNSPECIFIED they are measured UNSPECIFIED and may take any height.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childHeightMode = MeasureSpec.AT_MOST;
        int childHeightSize = heightSize;

        int rowHeight = 0;
        if (heightMode == MeasureSpec.AT_MOST) {
            childHeightSize = heightSize;
        } else {
            childHeightMode = MeasureSpec.UNSPECIFIED;
            childHeightSize = 0;
        }

        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));

                int childWidth = child.getMeasuredWidth();
                MarginLayoutParams params = (MarginLayoutParams)
                        child.getLayoutParams();
                int leftMargin = params.leftMargin;
                int rightMargin = params.rightMargin;
                int topMargin = params.topMargin;
                int bottomMargin = params.bottomMargin;
                // This is a running maximum over all children, not per row, so a wrap advances by
                // the tallest child seen so far.
                rowHeight = Math.max(rowHeight, topMargin + child.getMeasuredHeight() + bottomMargin);

                if (xpos + childWidth + leftMargin + rightMargin > widthSize) {
                    // Needs to wrap.
                    xpos = this.getPaddingLeft();
                    ypos += rowHeight;
                    newline = true;
                } else if (!newline){
                    // Once a wrap has happened newline stays true, so this counts only the
                    // children before the first wrap. With widthSize 200 and footprints 80, 80, 80
                    // the third wraps and physicalWidth is 160.
                    physicalWidth += childWidth + leftMargin + rightMargin;
                }
                xpos += childWidth + leftMargin + rightMargin;
            }
        }

        this.rowHeight = rowHeight;
        // UNSPECIFIED gives the top of the last row plus one row. AT_MOST gives the same, capped
        // at the available content height. EXACTLY keeps the spec size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightSize = ypos + rowHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (ypos + rowHeight < heightSize) {
                heightSize = ypos + rowHeight;
            }
        } else {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
        }

        // The reported width is the first row's footprint, whatever width the spec offered.
        this.setMeasuredDimension(physicalWidth, heightSize);
    }

}
