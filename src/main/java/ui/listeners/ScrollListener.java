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

        View view = fragment.binding.recyclerView.getChildAt(fragment.binding.recyclerView.getChildCount() - 1);

        int diff = (view.getBottom() - (fragment.binding.recyclerView.getHeight() + fragment.binding.recyclerView.getScrollY()));

        // Bottom reached: request the next page unless one is loading or none is left
        if (!fragment.isLoading && !fragment.isLastPage && diff == 0) {
            fragment.loadNextPage();
        }
    }
}
