/*
 * Pages banner items for a ViewPager, grouping itemsPerPage entries per page and building each
 * page on demand as a horizontal LinearLayout. A page whose first banner is a video gets one
 * looping, muted VideoView. Otherwise each slot gets an AnalyticsImageView, loaded through
 * ImageLoader and wired to report clicks to the AnalyticsTracker. Pages the pager removes are torn
 * down with recycleView, and getItemPosition makes every page rebuild when the data set changes.
 */
package app.imageviewer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import analytics.AnalyticsTracker;
import app.config.Banner2;

import java.util.List;

public class BannerImageAdapter extends PagerAdapter {

    /**
     * Passed with the item index in every banner click report.
     */
    private int selectedIndex = -1;

    private Fragment fragment;

    private AnalyticsTracker tracker;

    private List<String> imageUrls;

    private List<Banner2> bannerItems;

    /**
     * Divides both the item count and the container width, so it must be positive; zero throws
     * ArithmeticException in getCount.
     */
    private int itemsPerPage;

    private final int containerWidth;

    private String screenName;

    private List<BitmapDrawable> bitmaps;

    private void playVideo(VideoView videoView, String videoUrl) {
        Uri video = Uri.parse(videoUrl);
        videoView.setVideoURI(video);
        videoView.start();
        // Once the player is prepared, it loops and plays silently, with both channel volumes set
        // to zero.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.setVolume(0f,0f);
            }
        });
    }

    public BannerImageAdapter(Fragment fragment,
                              AnalyticsTracker tracker,
                              List<String> imageUrls,
                              List<BitmapDrawable> bitmaps,
                              List<Banner2> bannerItems,
                              int itemsPerPage,
                              boolean uniformParentSize,
                              int selectedIndex,
                              String screenName,
                              int containerWidth) {

        this.tracker = tracker;
        this.imageUrls = imageUrls;
        this.itemsPerPage = itemsPerPage;
        this.bannerItems = bannerItems;
        this.bitmaps = bitmaps;
        this.selectedIndex = selectedIndex;
        this.screenName = screenName;
        this.fragment = fragment;
        this.containerWidth = containerWidth;
    }

    /**
     * Reports the absolute item index, not the slot within the page, with the image's analytics
     * id; the id is null when no banner items were given.
     */
    private void reportItemClick(AnalyticsImageView image, int index, View v) {
        String analyticsId = image.getAnalyticsId();
        tracker.trackBannerClick(index, analyticsId, this.selectedIndex);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ((ViewPager)container).removeView((LinearLayout)view);
        // The page is removed from the pager first; recycling then detaches the background
        // drawable callbacks so the drawables stop pointing at discarded views.
        this.recycleView((View) view);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged
        // instead of keeping old ones.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public int getCount() {
        // Integer division drops a partial last page: 7 items with 3 per page give 2 pages, so
        // item 6 is never shown.
        if (bitmaps != null) {
            return bitmaps.size() / itemsPerPage;
        }
        else return imageUrls.size() / itemsPerPage;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        Banner2 bannerItem = null;
        if (bannerItems != null) {
            // Only the first banner of a page decides whether the whole page is a video; for
            // example, page 2 with 3 per page checks item 6.
            bannerItem = bannerItems.get(position * itemsPerPage);
        }

        if (bannerItem != null && bannerItem.getContentType().equals("VIDEO")) {
            Log.v("BannerImageAdapter", "BannerImageAdapter calling");
            VideoView videoView = new VideoView(container.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            videoView.setLayoutParams(params);
            // With an empty video URL the VideoView is still added, but nothing plays.
            if (!TextUtils.isEmpty(bannerItem.getVideo())) {
                playVideo(videoView, bannerItem.getVideo());
            }
            layout.addView(videoView);
        }
        else {
            int page = itemsPerPage;
            // Each position maps to a contiguous slice: position 1 with 3 per page covers items 3,
            // 4 and 5.
            int start = position * page;
            int end = start + page;

            for (int i = start; i < end; i++) {
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .encodeQuality(60)
                        .encodeFormat(Bitmap.CompressFormat.JPEG)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .dontTransform()
                        .dontAnimate()
                        .disallowHardwareConfig();
                AnalyticsImageView imageView = new AnalyticsImageView(container.getContext());
                // Each slot gets an equal share of the container width, for example 1080 / 3 = 360
                // px; the remainder of an uneven division stays empty.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(containerWidth / itemsPerPage, LinearLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(params);
                layout.addView(imageView);

                if (bannerItems != null) {
                    imageView.setAnalyticsId(bannerItems.get(i).getId());
                }

                // Copied to an effectively final local because the lambda cannot capture the
                // changing loop variable.
                int item = i;
                imageView.setOnClickListener(v -> reportItemClick(imageView, item, v));
                ImageLoader.loadFragmentImageWithOptions(fragment, imageUrls.get(i), imageView, requestOptions);
            }
        }

        ((ViewPager)container).addView(layout, 0);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the layout itself as the
        // page key.
        return view == (LinearLayout) object;
    }

    // Detaches background callbacks and clears the view tree recursively
    protected void recycleView(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            // Children are recycled before removeAllViews, so every descendant's background is
            // detached while it can still be reached.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                this.recycleView(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }


}
