/*
 * Draws a divider drawable beneath every child currently laid out in a RecyclerView, using
 * line_divider by default or a drawable id supplied by the caller.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scotts.menswear.R;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public RecyclerItemDecoration(Context context) {

        divider = context.getResources().getDrawable(R.drawable.line_divider, null);
    }

    public RecyclerItemDecoration(Context context, int dividerId) {
        divider = context.getResources().getDrawable(dividerId, null);
    }

    // draws the divider below each child
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // The cast requires RecyclerView layout params. Only their bottom margin is used, so
            // each divider starts just below its child's margin.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            // The divider's height is the drawable's intrinsic height, and it spans the parent's
            // width inside its left and right padding.
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
