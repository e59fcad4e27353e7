/*
 * Updates the fragment's visible, total and first-visible counts on each scroll, then asks for the
 * next page near the end of the list, unless a load is pending or the list is still empty.
 */
package com.jd.vallario.ui.mystyles;

import androidx.recyclerview.widget.RecyclerView;

import settings.AppSettings;

class MyStylesLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final MyStylesFragment fragment;

    MyStylesLoadMoreScrollListener(MyStylesFragment myStylesFragment) {
        this.fragment = myStylesFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.fragment.visibleItemCount = this.fragment.recyclerView.getChildCount();
        this.fragment.totalItemCount = this.fragment.layoutManager.getItemCount();
        this.fragment.firstVisibleItem = this.fragment.layoutManager.findFirstVisibleItemPosition();
        // Load the next page once the end of the list is reached (10 items earlier when not on a phone)
        if (this.fragment.firstVisibleItem + this.fragment.visibleItemCount >= (AppSettings.isPhone(this.fragment.getActivity()) ? this.fragment.totalItemCount : this.fragment.totalItemCount - 10) && !this.fragment.isLoading && this.fragment.totalItemCount != 0) {
            // Example: on a phone with 20 items, first visible 16 and 4 visible, 16+4 ≥ 20 and a
            // page loads. Off a phone, the threshold drops to 10 for the same list.
            this.fragment.loadMore();
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
