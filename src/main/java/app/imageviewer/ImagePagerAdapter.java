/*
 * Pages a list of images, or a single video, for a ViewPager, showing one or two images side by
 * side on each page depending on columnCount. Images come from preloaded drawables when that list
 * is present; otherwise they are loaded from URLs through ImageLoader. Each image reports taps to
 * the analytics tracker with its index, its banner id when one is tagged, and the selected
 * position given at construction. Pages are built fresh in instantiateItem and torn down in
 * destroyItem, and getItemPosition makes the pager rebuild them all whenever the data changes.
 */
package app.imageviewer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import app.config.Banner2;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<String> urls;
    private List<Banner2> mediaItems;
    /**
     * When non-null, these drawables are shown and urls is ignored for both page count and image
     * content.
     */
    private List<BitmapDrawable> drawables;
    /**
     * Images per page; only the value 2 lays out a second image, and any other positive value
     * gives one full-width image per page.
     */
    private int columnCount;
    private boolean addPadding;
    private int selectedPosition = -1;
    private String groupKey;
    private AnalyticsTracker listener;
    private Fragment fragment;

    public ImagePagerAdapter(Fragment fragment, AnalyticsTracker listener,
            List<String> urls, List<BitmapDrawable> drawables, List<Banner2> mediaItems,
            int columnCount, boolean addPadding, int selectedPosition, String groupKey) {

        this.listener = listener;
        this.urls = urls;
        this.columnCount = columnCount;
        this.mediaItems = mediaItems;
        this.addPadding = addPadding;
        this.drawables = drawables;
        this.selectedPosition = selectedPosition;
        this.groupKey = groupKey;
        this.fragment = fragment;
    }

    private void setupVideo(VideoView videoView, String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        // Once prepared, the player loops and both channel volumes are set to 0, so videos play
        // silently on repeat.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
            }
        });
    }

    /**
     * Removes the page from the pager, then clears drawable callbacks and the child views of the
     * page so its subtree no longer refers to them.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
        View view = (View) object;
        recycleViews(view);
    }

    @Override public int getCount() {
        if (drawables != null) {
            // Integer division drops a leftover image: 5 URLs with columnCount 2 give 2 pages
            // covering indices 0 to 3, and a columnCount of 0 throws ArithmeticException.
            return (drawables.size() / columnCount);
        } else {
            return (urls.size() / columnCount);
        }
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout linearLayout = new LinearLayout(container.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        Banner2 mediaItem = null;
        if (mediaItems != null) {
            // mediaItems is indexed by page position here but by image index for the tags below;
            // with two columns, page 1 checks item 1 for a video while its images are tagged with
            // items 2 and 3.
            mediaItem = mediaItems.get(position);
        }
        if (mediaItem != null && mediaItem.getContentType().equals("VIDEO")) {
            final VideoView videoView = new VideoView(container.getContext());
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            videoView.setLayoutParams(layoutParams);
            setupVideo(videoView, mediaItem.getContentURL());
            linearLayout.addView(videoView);
        } else {
            final ScaledImageView firstImage = new ScaledImageView(container.getContext());
            firstImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

            final ScaledImageView secondImage = new ScaledImageView(container.getContext());
            secondImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Sizes come from the pager's layout-param values, so they are pixel sizes only when
            // the pager's width and height are set exactly; a width of 1080 gives 540 per image.
            secondImage.setLayoutParams(new LinearLayout.LayoutParams(
                    ((ViewPager) container).getLayoutParams().width / 2,
                    ((ViewPager) container).getLayoutParams().height));

            int firstImagePost;
            int secondImagePost = 1;
            // With two columns the first image index is position * 2, so page 3 shows images 6 and
            // 7; with one column it is just the position.
            if (columnCount == 2) {
                firstImagePost = position * 2;
                secondImagePost = firstImagePost + 1;

                firstImage.setLayoutParams(new LinearLayout.LayoutParams(
                        ((ViewPager) container).getLayoutParams().width / 2, // half the size
                        ((ViewPager) container).getLayoutParams().height));
            } else {
                firstImagePost = position;
                firstImage.setLayoutParams(new LinearLayout.LayoutParams(
                        ((ViewPager) container).getLayoutParams().width, // full size
                        ((ViewPager) container).getLayoutParams().height));
            }

            // Options used only for the second image, matching ImageLoader's defaults except for
            // an encode quality of 60; the first image goes through loadFragmentImage with the
            // shared defaults.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .encodeQuality(60).encodeFormat(Bitmap.CompressFormat.PNG)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontTransform()
                    .dontAnimate()
                    .disallowHardwareConfig();

            if (drawables != null) {
                firstImage.setImageDrawable(drawables.get(firstImagePost));
            } else {
                ImageLoader.loadFragmentImage(fragment, urls.get(firstImagePost), firstImage);
            }

            if (mediaItems != null) {
                firstImage.setTag(mediaItems.get(firstImagePost));
            }
            final int index = firstImagePost;
            firstImage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    String id = null;
                    // The tag is a Banner2 only when mediaItems was supplied; otherwise the id
                    // stays null.
                    if (firstImage.getTag() instanceof Banner2) {
                        id = ((Banner2) firstImage.getTag()).getId();
                    }
                    listener.trackImageClick(index, id, selectedPosition);
                }
            });
            linearLayout.addView(firstImage, 0);

            if (columnCount == 2) {
                if (addPadding) {
                    secondImage.setPadding(0, 0, 0, 20);
                }

                if (drawables != null) {
                    secondImage.setImageDrawable(drawables.get(secondImagePost));
                } else {
                    ImageLoader.loadFragmentImageWithOptions(fragment,
                            urls.get(secondImagePost),
                            secondImage,
                            options);
                }

                if (mediaItems != null) {
                    secondImage.setTag(mediaItems.get(secondImagePost));
                }

                // secondImagePost is reassigned after its initializer, so it is not effectively
                // final and must be copied before the anonymous listener can use it.
                final int secondIndex = secondImagePost;
                secondImage.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        String id = null;
                        if (secondImage.getTag() instanceof Banner2) {
                            id = ((Banner2) secondImage.getTag()).getId();
                        }
                        listener.trackImageClick(secondIndex, id, selectedPosition);
                    }
                });
                linearLayout.addView(secondImage);
            }
        }
        ((ViewPager) container).addView(linearLayout, 0);

        return linearLayout;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    // Detaches background callbacks and removes all child views recursively
    protected void recycleViews(View v) {
        // Clearing the callback detaches the background drawable from the view so the drawable no
        // longer points back at it.
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup) {
            // Children are recycled before removeAllViews below, since after removal this loop
            // would find none.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recycleViews(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }

    @Override public float getPageWidth(int position) {
        // Each page fills the whole pager width.
        return 1f;
    }

    @Override public int getItemPosition(Object object) {
        // Treats every page as changed, so notifyDataSetChanged destroys and recreates all pages
        // instead of keeping existing ones.
        return PagerAdapter.POSITION_NONE;
    }
}
