/*
 * Spaces the items of a GridLayoutManager grid whose layout position 0 is a header. The header
 * gets only bottom spacing, and items from position 1 onward are treated as grid cells numbered
 * from 0. Side offsets depend on the cell's column. The middle-column case reads and writes the
 * rightAligned field, so its result depends on which cell was measured in the previous call.
 */
package com.jd.vallario.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WithHeaderOffsetDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    /**
     * Carries state from one call to the next for middle columns.
     */
    private boolean rightAligned = false;

    public WithHeaderOffsetDecoration(int spacing) {
        this.spacing = spacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // Example: width 1080, spacing 20 and 2 spans give widthOfItem (1080 - 20) / 2 = 530 and
        // rightSpacing 540 - 530 = 10.
        int widthOfItem = (int) ((parent.getWidth() - (spacing * (float)(spanCount - 1))) / (float)spanCount) ;
        int rightSpacing = (parent.getWidth() / spanCount) - widthOfItem;
        // Layout position, so the header is position 0.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int row;

        // Position 0 receives only the bottom offset set at the end.
        if (position >= 1) {
            row = position - 1;
            // Cells 0 to spanCount - 1, the first grid row, get top spacing.
            if (row + 1 <= spanCount) {
                outRect.top = spacing;
            }

            // Left side of grid
            if (row % spanCount == 0) {
                // In the 2-span example, the left cell gets right 10 and the right cell gets left
                // 10, a gap of 20 that equals spacing.
                outRect.left = 0;
                outRect.right = rightSpacing;
                rightAligned = false;
            }

            // Right side of grid
            // We put the right spacing here so that the right side of the screen is aligned
            else if ((row+1) % spanCount == 0) {
                rightAligned = true;
                outRect.right = 0;
                outRect.left = rightSpacing;
            }

            // Within the grid, neither the left nor the right side
           else {
                // Example with 3 spans, width 1080 and spacing 30: rightSpacing is 360 - 340 = 20.
                // After a left cell rightAligned is false, so the middle cell (row 1) takes the
                // else branch and gets left 15 and right 10.
                if (rightAligned) {
                    rightAligned = false;
                    outRect.left = (int) spacing - rightSpacing;
                    if ((row + 2) % spanCount == 0) {
                        outRect.right = (int) spacing - rightSpacing;
                    } else {
                        outRect.right = spacing / 2;
                    }
                } else {
                    if ((row + 2) % spanCount == 0) {
                        rightAligned = true;
                        outRect.left = spacing / 2;
                        outRect.right = (int) spacing - rightSpacing;
                    } else {
                        rightAligned = true;
                        outRect.left = spacing / 2;
                        outRect.right = spacing / 2;
                    }
                }
            }
        }
        // Every item, the header included, gets bottom spacing.
        outRect.bottom = spacing;
    }
}
