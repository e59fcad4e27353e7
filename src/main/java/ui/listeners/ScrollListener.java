/*
 * Scroll callback for infinite loading. It asks the fragment for its next page when the scroll
 * view's last child is scrolled exactly to the bottom.
 */
package ui.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

class ScrollListener implements NestedScrollView.OnScrollChangeListener {

    final InfiniteScrollFragment fragment;

    ScrollListener(InfiniteScrollFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        View view = v.getChildAt(v.getChildCount() - 1);

        // An empty scroll view has no child to measure, so nothing loads.
        if (view == null) {
            return;
        }

        // Child bottom 3000, view height 1800 and scrollY 1200 give 0, which triggers a load; only
        // exactly 0 counts as the bottom.
        int diff = (view.getBottom() - (v.getHeight() + scrollY));

        // Bottom reached: request the next page unless one is loading or none is left
        if (!fragment.isLoading && !fragment.isLastPage && diff == 0) {
            fragment.loadNextPage();
        }
    }
}
