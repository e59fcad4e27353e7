/*
 * Starts another page load when the user scrolls near the end of the social wall's list and no
 * load is already running. On each scroll it counts the rows on screen and the rows in the
 * adapter, then records the first visible position on the fragment. It calls the fragment's
 * loadMore only while the presenter reports more items.
 */
package com.jd.vallario.ui.socialwall;

import androidx.recyclerview.widget.RecyclerView;

import common.AppSettings;

class SocialWallLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final SocialWallFragment fragment;

    SocialWallLoadMoreScrollListener(SocialWallFragment socialWallFragment) {
        this.fragment = socialWallFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int childCount = this.fragment.layoutManager.getChildCount();
        int itemCount = this.fragment.layoutManager.getItemCount();
        int[] positions = this.fragment.layoutManager.findFirstVisibleItemPositions(null);
        if (positions != null && positions.length > 0) {
            // Only the first span's first visible position is used; it is kept on the fragment for
            // the check below.
            this.fragment.visibleCount = positions[0];
        }
        if (!AppSettings.isTablet(this.fragment.getActivity())) {
            // On phones this moves the threshold ten rows before the real end. For example, with
            // 50 items, 8 rows on screen and the first visible row at 32, 8 + 32 = 40 reaches 50 −
            // 10, so loading starts.
            itemCount -= 10;
        }
        if (!this.fragment.loading && childCount + this.fragment.visibleCount >= itemCount && this.fragment.presenter.hasMore()) {
            this.fragment.loadMore();
        }
    }
}
